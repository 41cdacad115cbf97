package resources;

/** Resource ids of R.dimen, under the name this package reads. */
public class DimensionRes extends com.velvevex.mobile.app.R.dimen {
}
