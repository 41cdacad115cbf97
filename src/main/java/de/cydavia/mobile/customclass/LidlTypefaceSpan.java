/*
 * Draws and measures a span with one given typeface and a fixed section text size, instead of
 * looking a typeface up by family name. Both state callbacks go through the same helper, so
 * measured and drawn text agree.
 */
package de.cydavia.mobile.customclass;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import de.cydavia.mobile.R;

public class LidlTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final float textSize;

    public LidlTypefaceSpan(final Context context, final String family, final Typeface typeface) {
        super(family);
        this.typeface = typeface;
        // Resolved to whole pixels once, at construction, and set on every paint this span
        // touches, replacing any size already on that paint.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.section_text_size);
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private void applyTypeface(final Paint paint, final Typeface tf) {
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = 0;
        if (oldTypeface != null) {
            oldStyle = oldTypeface.getStyle();
        }
        // styles of the old typeface that the new one lacks are simulated
        int fake = oldStyle & ~tf.getStyle();
        // For example, an inherited BOLD_ITALIC paint (style 3) with a NORMAL typeface (0) gives
        // fake 3, so both fake bold and the skew are set.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
        paint.setTextSize(textSize);
    }
}
