package resources;

/** Resource ids of R.drawable, under the name this package reads. */
public class Defaults2 extends com.velvevex.mobile.app.R.drawable {
}
