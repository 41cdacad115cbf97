/*
 * Behaves as a plain CheckBox, and its two constructors forward unchanged, covering creation in
 * code and XML inflation.
 */
package de.cydavia.mobile.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The app's check box.
 */
public class LidlCheckBox extends CheckBox {

	public LidlCheckBox(Context context) {
		super(context);
	}

	public LidlCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
