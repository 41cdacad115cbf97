package app.resources;

/** Resource ids of R.menu, under the name this package reads. */
public class MenuRes extends com.velvevex.mobile.app.R.menu {
}
