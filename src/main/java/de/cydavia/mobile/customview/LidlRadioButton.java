/*
 * Adds no behaviour to RadioButton, and both constructors forward as they are, for creation in
 * code or XML inflation.
 */
package de.cydavia.mobile.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The app's radio button.
 */
public class LidlRadioButton extends RadioButton {

	public LidlRadioButton(Context context) {
		super(context);
	}

	public LidlRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
