package app.shortcut;

/** Resource ids of R.string (the shortcuts' labels), under the name this package reads. */
public class DeliveryModelMapper extends com.velvevex.mobile.app.R.string {
}
