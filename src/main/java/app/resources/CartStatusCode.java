package app.resources;

/** Resource ids of R.menu (the toolbar menus the cart and last-seen screens show), under the name these packages read. */
public class CartStatusCode extends com.velvevex.mobile.app.R.menu {
}
