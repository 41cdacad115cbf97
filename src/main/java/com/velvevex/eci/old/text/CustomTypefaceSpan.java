package com.velvevex.eci.old.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.core.content.ContextCompat;

/**
 * A TypefaceSpan that applies a given Typeface, the text size of a dimension resource and, when
 * one is given, the colour of a colour resource.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final float textSize;
    private final Integer textColor;

    public CustomTypefaceSpan(Context context, String family, Typeface typeface, int textSizeResId, Integer textColorResId) {
        super(family);
        this.typeface = typeface;
        textSize = context.getResources().getDimensionPixelSize(textSizeResId);
        textColor = textColorResId == null ? null : ContextCompat.getColor(context, textColorResId);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        if (textColor != null) {
            paint.setColor(textColor);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.setTextSize(textSize);
    }
}
