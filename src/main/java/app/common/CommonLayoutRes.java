package app.common;

/** Resource ids of R.layout, under the name this package reads. */
public class CommonLayoutRes extends com.velvevex.mobile.app.R.layout {
}
