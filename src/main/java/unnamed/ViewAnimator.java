package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows and hides views with animations.
 */
public final class ViewAnimator {

	/**
	 * True while a swipe on a list row is in progress (set by SwipeHandler).
	 */
	public static boolean touchInProgress;

	private ViewAnimator() {
	}

	/**
	 * Makes the view visible and runs the animation on it.
	 */
	public static void fadeIn(View view, Animation animation) {
		view.setVisibility(View.VISIBLE);
		if (animation != null) {
			view.startAnimation(animation);
		}
	}

	public static void show(View view, Animation animation) {
		fadeIn(view, animation);
	}

	/**
	 * Runs the animation and hides the view when it ends; without an animation the view is hidden
	 * at once.
	 */
	public static void hide(final View view, Animation animation) {
		if (animation == null) {
			view.setVisibility(View.GONE);
			return;
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationEnd(Animation a) {
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * Fades the view in or out, unless it already is in that state.
	 */
	public static void animateVisibility(View view, boolean visible) {
		if (view == null || (view.getVisibility() == View.VISIBLE) == visible) {
			return;
		}
		AlphaAnimation animation = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		if (visible) {
			fadeIn(view, animation);
		} else {
			hide(view, animation);
		}
	}

	/**
	 * Runs the animation on the view if there is one.
	 */
	public static void animateView(View view, Animation animation) {
		if (view != null && animation != null) {
			view.startAnimation(animation);
		}
	}

	/**
	 * Slides a bottom bar out of the screen (hide) or back in.
	 */
	public static void animateBar(View bar, boolean hide) {
		if (bar == null) {
			return;
		}
		float height = bar.getHeight();
		TranslateAnimation animation = hide ? new TranslateAnimation(0, 0, 0, height)
				: new TranslateAnimation(0, 0, height, 0);
		animation.setDuration(300);
		animation.setFillAfter(true);
		bar.startAnimation(animation);
	}

	/**
	 * The look of V1's pull-to-refresh lists: no dividers, no highlight behind the pressed row
	 * (the rows draw their own).
	 */
	public static void applyStyle(PullToRefreshListView list) {
		ListView listView = list.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
	}

	/**
	 * Lets the list ignore touches (for example while an animation runs on it).
	 */
	public static void disableTouch(View listView) {
		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
	}

	/**
	 * Shows the HTML text in the web view (UTF-8, relative links against no base).
	 */
	public static void loadHtml(WebView webView, String html) {
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/**
	 * A page with a bad certificate is not loaded; the screen says so in its title bar.
	 */
	public static void handleSslError(Activity activity, SslErrorHandler handler, SslError error) {
		handler.cancel();
		if (activity instanceof de.cydavia.mobile.activity.BaseActivity) {
			((de.cydavia.mobile.activity.BaseActivity) activity).showErrorMessage(de.cydavia.mobile.R.string.error_general);
		}
	}

	/**
	 * Stops the page's scripts and media while the screen is paused.
	 */
	public static void pauseWebView(WebView webView) {
		if (webView != null) {
			webView.onPause();
		}
	}

	/**
	 * Lets the page run again when the screen comes back.
	 */
	public static void resumeWebView(WebView webView) {
		if (webView != null) {
			webView.onResume();
		}
	}
}
