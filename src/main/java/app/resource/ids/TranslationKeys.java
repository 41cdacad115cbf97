package app.resource.ids;

/** Translation keys: resource ids of R.string, under the name this package reads. */
public class TranslationKeys extends com.velvevex.mobile.app.R.string {
    /** Product property keys, grouped as GardaBex reads them. */
    public static class Property {
        public static class Repairability {
            public static final int REPAIRABILITY_INDEX = com.velvevex.mobile.app.R.string.REPAIRABILITY_INDEX;
        }
    }
}
