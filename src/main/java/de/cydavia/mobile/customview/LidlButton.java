/*
 * Adds nothing to Button: both constructors only forward, one for code and one for inflating from
 * XML.
 */
package de.cydavia.mobile.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button.
 */
public class LidlButton extends Button {

	public LidlButton(Context context) {
		super(context);
	}

	public LidlButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
