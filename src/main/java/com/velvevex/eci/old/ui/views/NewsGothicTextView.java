package com.velvevex.eci.old.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.velvevex.eci.R;

/**
 * A text view in the app's News Gothic text font (res/font/news_gothic).
 */
public class NewsGothicTextView extends AppCompatTextView {

    public NewsGothicTextView(Context context) {
        this(context, null);
    }

    public NewsGothicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(context, R.font.news_gothic), getTypeface() != null ? getTypeface().getStyle() : 0);
        }
    }
}
