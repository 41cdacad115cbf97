package app.productbundle;

/** Resource ids of R.style, under the name this package reads. */
public class ThemeRes extends com.velvevex.mobile.app.R.style {
}
