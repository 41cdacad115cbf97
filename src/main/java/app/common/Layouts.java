package app.common;

/** Resource ids of R.layout, under the name this package reads. */
public class Layouts extends com.velvevex.mobile.app.R.layout {
}
