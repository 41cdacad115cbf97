package app.res;

/** Resource ids of R.drawable, under the name this package reads. */
public class Drawables extends com.velvevex.mobile.app.R.drawable {
}
