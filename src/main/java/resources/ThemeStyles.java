package resources;

/** Resource ids of R.style, under the name this package reads. */
public class ThemeStyles extends com.velvevex.mobile.app.R.style {
}
