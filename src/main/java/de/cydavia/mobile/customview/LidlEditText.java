/*
 * Behaves as a plain EditText, and its two constructors forward unchanged, so it works from code
 * or from XML layouts.
 */
package de.cydavia.mobile.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class LidlEditText extends EditText {

	public LidlEditText(Context context) {
		super(context);
	}

	public LidlEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
