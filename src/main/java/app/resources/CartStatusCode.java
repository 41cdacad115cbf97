package app.resources;

/**
 * The toolbar menus of a list in edit and in ready state (R.menu ids), under the names this
 * package reads: the edit state shows the menu that ends editing, the ready state the one that
 * starts it.
 */
public final class CartStatusCode {
    public static final int edit = com.velvevex.mobile.app.R.menu.edit;
    public static final int ready = com.velvevex.mobile.app.R.menu.done;
}
