package design;

/** Resource ids of R.color, under the name this package reads. */
public class AppResources extends com.velvevex.mobile.app.R.color {
}
