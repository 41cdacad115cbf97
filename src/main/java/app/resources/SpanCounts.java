package app.resources;

/** Resource ids of R.integer, under the name this package reads. */
public class SpanCounts extends com.velvevex.mobile.app.R.integer {
}
