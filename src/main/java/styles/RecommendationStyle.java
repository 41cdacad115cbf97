package styles;

/** The recommendation dialogs' styles: the app R's styles under the name the cross-selling dialog reads them. */
public class RecommendationStyle extends com.velvevex.mobile.app.R.style {
}
