package app.shortcut;

/** Resource ids of R.string, under the name the app shortcuts read their labels from. */
public class DeliveryModelMapper extends com.velvevex.mobile.app.R.string {
}
