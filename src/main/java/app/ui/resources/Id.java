package app.ui.resources;

/** Resource ids of R.id, under the name this package reads. */
public class Id extends com.velvevex.mobile.app.R.id {
}
