package resources;

/** Resource ids of R.menu, under the name this package reads. */
public class MenuIds extends com.velvevex.mobile.app.R.menu {
}
