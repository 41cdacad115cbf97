/*
 * Touches reach the listener only when the owner forwards each MotionEvent to onTouchEvent, which
 * passes it to a GestureDetector. That detector calls onClick on a single tap and one of the four
 * swipe methods on a fling, and the listener's return value becomes onTouchEvent's result.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into swipes (up, down, left, right) and taps for a listener.
 */
public class SwipeDetector {

	/**
	 * The answers: true when the gesture was handled. All do nothing by default.
	 */
	public static class SimpleOnSwipeListener {
		public boolean onSwipeUp() {
			return false;
		}

		public boolean onSwipeDown() {
			return false;
		}

		public boolean onSwipeLeft() {
			return false;
		}

		public boolean onSwipeRight() {
			return false;
		}

		public boolean onClick(View v) {
			return false;
		}
	}

	/**
	 * Distances are in pixels and velocities in pixels per second; a fling must strictly exceed
	 * both on its main axis.
	 */
	private static final int MIN_DISTANCE = 100;
	private static final int MIN_VELOCITY = 100;

	private final GestureDetector detector;

	public SwipeDetector(Context context, final SimpleOnSwipeListener listener) {
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// The tapped view is not known here, so onClick always receives null.
				return listener.onClick(null);
			}

			@Override
			public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
				// Without the down event, no distance can be measured.
				if (start == null) {
					return false;
				}
				float dx = end.getX() - start.getX();
				float dy = end.getY() - start.getY();
				// The longer axis decides; a tie counts as vertical. Example: dx = -150, dy = 40,
				// velocityX = -800 gives onSwipeLeft.
				if (Math.abs(dx) > Math.abs(dy)) {
					if (Math.abs(dx) > MIN_DISTANCE && Math.abs(velocityX) > MIN_VELOCITY) {
						return dx > 0 ? listener.onSwipeRight() : listener.onSwipeLeft();
					}
				} else if (Math.abs(dy) > MIN_DISTANCE && Math.abs(velocityY) > MIN_VELOCITY) {
					return dy > 0 ? listener.onSwipeDown() : listener.onSwipeUp();
				}
				return false;
			}
		});
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
