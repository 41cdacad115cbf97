package app.shortcut;

/** Resource ids of R.drawable, under the name the app shortcuts read their icons from. */
public class ShortcutIcon extends com.velvevex.mobile.app.R.drawable {
}
