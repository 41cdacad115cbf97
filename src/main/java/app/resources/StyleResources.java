package app.resources;

/** Resource ids of R.style, under the name this package reads. */
public class StyleResources extends com.velvevex.mobile.app.R.style {
}
