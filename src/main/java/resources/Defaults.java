package resources;

/** Resource ids of R.drawable, under the name this package reads. */
public class Defaults extends com.velvevex.mobile.app.R.drawable {
}
