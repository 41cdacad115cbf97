package unnamed;

import de.cydavia.mobile.customlayout.TitleBar;

/**
 * The "rate this app" message in the title bar's message bar, offered at most once per screen.
 */
public class RateDialog {

	private final TitleBar titleBar;
	private boolean showing;

	public RateDialog(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	/**
	 * False while it can still be offered: not offered yet and the screen has a width (is laid out).
	 */
	public boolean canShow(int availableWidth) {
		return showing || availableWidth <= 0;
	}

	public boolean isShowing() {
		return showing;
	}

	public void show() {
		if (titleBar != null) {
			titleBar.showRateMeDialog();
			showing = true;
		}
	}
}
