package app.ui.resources;

/** Resource ids of R.drawable, under the name this package reads. */
public class IconResources extends com.velvevex.mobile.app.R.drawable {
}
