package resources;

/** Resource ids of R.font, under the name this package reads. */
public class FontResources extends com.velvevex.mobile.app.R.font {
}
