package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Wraps a drawable and tints it with one colour normally and another while pressed; a null colour
 * leaves the drawable as it is.
 */
public class TintedDrawable extends LayerDrawable {

	private Integer color;
	private Integer pressedColor;

	public TintedDrawable(Drawable drawable, Integer color, Integer pressedColor) {
		super(new Drawable[] { drawable.mutate() });
		this.color = color;
		this.pressedColor = pressedColor;
		applyTint(getState());
	}

	/**
	 * Sets the colours and returns this drawable, so it can be handed straight on.
	 */
	public TintedDrawable tint(Integer color, Integer pressedColor) {
		this.color = color;
		this.pressedColor = pressedColor;
		applyTint(getState());
		invalidateSelf();
		return this;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		applyTint(states);
		return super.onStateChange(states);
	}

	private void applyTint(int[] states) {
		boolean pressed = false;
		for (int state : states) {
			if (state == android.R.attr.state_pressed) {
				pressed = true;
			}
		}
		Integer tint = pressed && pressedColor != null ? pressedColor : color;
		if (tint != null) {
			setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
