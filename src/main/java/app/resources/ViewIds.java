package app.resources;

/** Resource ids of R.id, under the name this package reads. */
public class ViewIds extends com.velvevex.mobile.app.R.id {
}
