package app.ui.resources;

/** Resource ids of R.font, under the name this package reads. */
public class Fonts extends com.velvevex.mobile.app.R.font {
}
