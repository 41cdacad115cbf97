package app.resources;

/** Styleables of R.styleable, under the names this package reads. */
public class StyleableAttrs extends com.velvevex.mobile.app.R.styleable {
    public static final int IndicatorViewDimension = IndicatorView_indicatorDimension;
}
