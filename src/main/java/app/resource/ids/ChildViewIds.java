package app.resource.ids;

/** Resource ids of R.id, under the name this package reads. */
public class ChildViewIds extends com.velvevex.mobile.app.R.id {
}
