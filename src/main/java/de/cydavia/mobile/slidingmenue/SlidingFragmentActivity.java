package de.cydavia.mobile.slidingmenue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import unnamed.PreferenceStore;
import unnamed.RateDialog;

/**
 * A V1 screen with side menus (SlidingMenu) around its content: it names its layout and screen
 * name, refreshes its content on each resume, and offers title bar buttons, the rate-me message
 * and the fragment manager to the screen. A redirect stored by a notification
 * (PREFERENCE_REDIRECT_INTENT) turns the screen into a pass-through: redirecting is then true.
 */
public abstract class SlidingFragmentActivity extends TrackedBaseActivity {

	protected boolean redirecting;
	/**
	 * The screen's tracking name, handed on with the links it opens.
	 */
	protected String trackingScreenName;
	protected View contentView;
	protected int padding;
	protected int paddingTop;
	protected int paddingBottom;
	private SlidingMenu slidingMenu;
	private RateDialog rateDialog;

	protected abstract int getContentLayout();

	protected abstract String getScreenName();

	@Override
	protected int getLayoutResource() {
		return getContentLayout();
	}

	@Override
	protected String getTrackingName() {
		return getScreenName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		redirecting = PreferenceStore.getInstance().getString("PREFERENCE_REDIRECT_INTENT", null) != null;
		super.onCreate(savedInstanceState);
		contentView = contentFrame;
		trackingScreenName = getScreenName();
		padding = getResources().getDimensionPixelSize(R.dimen.padding_horizontal_outer);
		paddingTop = getResources().getDimensionPixelSize(R.dimen.list_item_padding_top);
		paddingBottom = getResources().getDimensionPixelSize(R.dimen.spacing_icon);
		slidingMenu = new SlidingMenu(this);
		if (!restartRequired) {
			slidingMenu.attachToActivity(this);
			rateDialog = new RateDialog(getTitleBar());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!restartRequired && !redirecting) {
			refreshContent();
		}
	}

	/**
	 * Brings the screen up to date; called on each resume.
	 */
	protected void refreshContent() {
		refreshTitleBar();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * The layout of the left menu.
	 */
	public void setBehindContentView(int layoutId) {
		slidingMenu.setMenu(layoutId);
	}

	public FragmentManager getFragmentHost() {
		return getSupportFragmentManager();
	}

	public RateDialog getRateDialog() {
		return rateDialog;
	}

	public void setRateDialog(RateDialog rateDialog) {
		this.rateDialog = rateDialog;
	}

	/**
	 * Back closes an open menu first, then asks the screen.
	 */
	@Override
	public boolean handleBackKey() {
		if (slidingMenu != null && (slidingMenu.isLeftMenuOpen() || slidingMenu.isSecondaryMenuOpen())) {
			slidingMenu.showContent();
			return true;
		}
		return handleBack();
	}

	public boolean handleBack() {
		return false;
	}

	/**
	 * A title bar button with an icon and a click listener.
	 */
	public void setButton(ButtonPosition position, Integer iconResId, Integer overlayImageResId, Integer urlResId,
			View.OnClickListener listener) {
		addButton(position, iconResId, overlayImageResId, urlResId, listener);
	}

	/**
	 * A title bar button with a title and/or icon in the given colour, inside the button frame.
	 */
	public void setButton(ButtonPosition position, Integer titleResId, Integer iconResId, Integer colorResId,
			Integer badgeCount, View.OnClickListener listener) {
		getTitleBar().setButton(position, titleResId, iconResId, colorResId, badgeCount, listener, true);
	}

	/**
	 * Updates a title bar button in place: a negative icon keeps the current one, a badge count
	 * above 0 is shown.
	 */
	public void setButton(ButtonPosition position, Integer iconResId, Integer titleResId, Integer badgeCount,
			View.OnClickListener listener, boolean loadIntoSurroundingLayout) {
		getTitleBar().setButton(position, titleResId, iconResId, null, badgeCount, listener, loadIntoSurroundingLayout);
	}

	public void clearButton(ButtonPosition position) {
		hideButton(position);
	}

	public void showMessage(MessageType type, int messageResId) {
		showMessageResource(type, messageResId);
	}

	/**
	 * Stops a running pull-to-refresh of the screen's list.
	 */
	protected void cancelRefresh() {
		cancelRefresh(contentFrame);
	}

	private static void cancelRefresh(ViewGroup group) {
		for (int i = 0; group != null && i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof PullToRefreshListView) {
				((PullToRefreshListView) child).onRefreshComplete();
			} else if (child instanceof ViewGroup) {
				cancelRefresh((ViewGroup) child);
			}
		}
	}
}
