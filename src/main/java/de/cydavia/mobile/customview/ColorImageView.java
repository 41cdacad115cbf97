package de.cydavia.mobile.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose picture is tinted with a colour: the default colour, or none after
 * resetDefaultColor.
 */
public class ColorImageView extends ImageView {

	public ColorImageView(Context context) {
		super(context);
	}

	public ColorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Integer defaultColor;

	public void setDefaultColor(int color) {
		setDefaultColor(color, true);
	}

	/**
	 * Tints the picture with color; apply false only keeps the colour for the next picture.
	 */
	public void setDefaultColor(int color, boolean apply) {
		defaultColor = color;
		if (apply) {
			setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}

	public void resetDefaultColor() {
		defaultColor = null;
		clearColorFilter();
	}

	/**
	 * Shows the bitmap tinted with the default colour, if one is set.
	 */
	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
		if (defaultColor != null) {
			setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
		}
	}
}
