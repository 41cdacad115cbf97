package de.cydavia.mobile.slidingmenue;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.SlidingMenuListener;

/**
 * The welcome screen's side menus: the screen's content slides aside to uncover a menu on the left
 * (mode 0), on the right (mode 1) or on both sides (mode 2, the right one being the secondary
 * menu). A horizontal drag on the content opens or closes a menu (touch mode 1: anywhere; 0: not
 * at all), except over the views set with setMenuView below their Y offset.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	private final FrameLayout leftFrame;
	private final FrameLayout rightFrame;
	private final FrameLayout contentFrame;
	private final List<View> ignoredViews = new ArrayList<View>();
	private int mode = LEFT;
	private int behindWidth;
	private float fadeDegree;
	private int touchModeAbove = 1;
	private int ignoreViewYOffset;
	private int openSide; // 0 none, -1 left, 1 right
	private float downX;
	private SlidingMenuListener openedListener;
	private SlidingMenuListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		leftFrame = new FrameLayout(context);
		rightFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		addView(leftFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(rightFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behindWidth = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		updateFrames();
	}

	/**
	 * Moves the activity's content into this view, which then takes its place.
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			root.removeViewAt(0);
			contentFrame.addView(child);
		}
		root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The layout of the left menu.
	 */
	public void setMenu(int layoutId) {
		leftFrame.removeAllViews();
		inflate(getContext(), layoutId, leftFrame);
	}

	public void setSecondaryMenu(int layoutId) {
		rightFrame.removeAllViews();
		inflate(getContext(), layoutId, rightFrame);
	}

	public void setMode(int mode) {
		this.mode = mode;
		updateFrames();
	}

	public void setBehindWidth(int width) {
		this.behindWidth = width;
		updateFrames();
	}

	/**
	 * How far the menu darkens while it is covered (0 none, 1 black).
	 */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	/**
	 * A view whose touches below the ignore offset stay with it (for example a pager).
	 */
	public void setMenuView(View view) {
		if (!ignoredViews.contains(view)) {
			ignoredViews.add(view);
		}
	}

	public void setIgnoreViewYOffset(int offset) {
		this.ignoreViewYOffset = offset;
	}

	public void setOnOpenedListener(SlidingMenuListener listener) {
		this.openedListener = listener;
	}

	public void setOnClosedListener(SlidingMenuListener listener) {
		this.closedListener = listener;
	}

	public boolean isLeftMenuOpen() {
		return openSide == -1;
	}

	public boolean isSecondaryMenuOpen() {
		return openSide == 1;
	}

	public void showContent() {
		slide(0);
	}

	public void toggle() {
		if (openSide != 0) {
			showContent();
		} else if (mode == RIGHT) {
			slide(1);
		} else {
			slide(-1);
		}
	}

	public void toggleLeftMenu() {
		slide(openSide == -1 || mode == RIGHT ? 0 : -1);
	}

	public void toggleSecondaryMenu() {
		slide(openSide == 1 || mode == LEFT ? 0 : 1);
	}

	private void updateFrames() {
		leftFrame.setVisibility(mode != RIGHT && openSide == -1 ? VISIBLE : INVISIBLE);
		rightFrame.setVisibility(mode != LEFT && openSide == 1 ? VISIBLE : INVISIBLE);
		((LayoutParams) leftFrame.getLayoutParams()).width = behindWidth;
		LayoutParams right = (LayoutParams) rightFrame.getLayoutParams();
		right.width = behindWidth;
		right.gravity = android.view.Gravity.END;
		leftFrame.setAlpha(1f - fadeDegree * (openSide == 0 ? 1 : 0));
		requestLayout();
	}

	private void slide(int side) {
		int before = openSide;
		openSide = side;
		contentFrame.setTranslationX(side == -1 ? behindWidth : side == 1 ? -behindWidth : 0);
		updateFrames();
		if (before == 0 && side != 0 && openedListener != null) {
			openedListener.onMenuOpened();
		} else if (before != 0 && side == 0 && closedListener != null) {
			closedListener.onMenuClosed();
		}
	}

	private boolean isOverIgnoredView(MotionEvent event) {
		for (View view : ignoredViews) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			if (event.getRawY() >= location[1] + ignoreViewYOffset && event.getRawY() <= location[1] + view.getHeight()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (touchModeAbove == 0 || isOverIgnoredView(event)) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			if (Math.abs(dx) > behindWidth / 4f) {
				if (openSide == 0) {
					slide(dx > 0 ? (mode == RIGHT ? 0 : -1) : (mode == LEFT ? 0 : 1));
				} else {
					showContent();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchModeAbove == 0 || isOverIgnoredView(event)) {
			return false;
		}
		onInterceptTouchEvent(event);
		return true;
	}
}
