package app.ui.resources;

/** Resource ids of R.color, under the name this package reads. */
public class ColorPalette extends com.velvevex.mobile.app.R.color {
}
