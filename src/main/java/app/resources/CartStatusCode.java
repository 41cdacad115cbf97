package app.resources;

/**
 * Resource ids of R.menu (the toolbar menus the cart and last-seen screens show), under the name these packages read.
 * A list in edit state shows the menu that ends editing (edit), in ready state the one that starts it (done, read as ready).
 */
public class CartStatusCode extends com.velvevex.mobile.app.R.menu {
    public static final int ready = com.velvevex.mobile.app.R.menu.done;
}
