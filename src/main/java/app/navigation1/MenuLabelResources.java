package app.navigation1;

/** Resource ids of R.string, under the name this package reads. */
public class MenuLabelResources extends com.velvevex.mobile.app.R.string {
}
