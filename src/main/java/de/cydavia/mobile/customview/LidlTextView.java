package de.cydavia.mobile.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view. Its font class picks the weight: the heading and selected classes
 * (2, 5, 6) are bold, the others regular.
 */
public class LidlTextView extends TextView {

	public LidlTextView(Context context) {
		super(context);
	}

	public LidlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFontClass(int fontClass) {
		boolean bold = fontClass == 2 || fontClass == 5 || fontClass == 6;
		setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
	}
}
