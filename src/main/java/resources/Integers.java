package resources;

/** Resource ids of R.integer, under the name this package reads. */
public class Integers extends com.velvevex.mobile.app.R.integer {
}
