package app.navigation1;

/** Resource ids of R.drawable, under the name this package reads. */
public class MenuIconResources extends com.velvevex.mobile.app.R.drawable {
}
