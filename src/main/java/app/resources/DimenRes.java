package app.resources;

/** Resource ids of R.dimen, under the name this package reads. */
public class DimenRes extends com.velvevex.mobile.app.R.dimen {
}
