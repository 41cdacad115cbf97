package checkoutresources;

/** Resource ids of R.layout, under the name this package reads. */
public class CheckoutResourceIds extends com.velvevex.mobile.app.R.layout {
}
