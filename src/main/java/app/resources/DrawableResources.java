package app.resources;

/** Resource ids of R.drawable, under the name this package reads. */
public class DrawableResources extends com.velvevex.mobile.app.R.drawable {
}
