package app.ui.resources;

/** Resource ids of R.layout, under the name this package reads. */
public class SharedLayoutIds extends com.velvevex.mobile.app.R.layout {
}
