package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The V1 pager (welcome teasers, store search help): a ViewPager whose page changes glide over a
 * longer time than the platform's, so automatic page turns are not abrupt.
 */
public class SmoothViewPager extends ViewPager {

	private static final int SCROLL_DURATION_MS = 800;

	public SmoothViewPager(Context context) {
		super(context);
		useSmoothScroller();
	}

	public SmoothViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		useSmoothScroller();
	}

	private void useSmoothScroller() {
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					super.startScroll(startX, startY, dx, dy, SCROLL_DURATION_MS);
				}
			});
		} catch (ReflectiveOperationException e) {
			// the pager keeps its own scroller and speed
		}
	}
}
