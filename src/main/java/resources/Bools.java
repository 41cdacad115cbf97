package resources;

/** Resource ids of R.bool, under the name this package reads. */
public class Bools extends com.velvevex.mobile.app.R.bool {
}
