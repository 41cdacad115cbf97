package app.shortcut;

/** Resource ids of R.drawable (the shortcuts' icons), under the name this package reads. */
public class ShortcutIcon extends com.velvevex.mobile.app.R.drawable {
}
