/*
 * A card-style list row that inflates its own content, binds the text, sub-text, arrow and badge
 * views, and can set its title from a string resource id given in XML. The title is passed through
 * the injected TranslationFormatter rather than set directly. A disabled row stays visible but is
 * drawn at reduced opacity.
 */
package com.velvevex.eci.old.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.eci.R;
import com.velvevex.eci.old.ui.views.NewsGothicTextView;
import app.translation.TranslationFormatter;

/**
 * Custom CardView Layout
 * Handles the layout of the item_ui_element_cardview_list_item.xml layout.
 * The text can be set with the first attribute of the CardViewListItemLayout styleable as a string resource id.
 */
public class CardViewListItemLayout extends FrameLayout {

    //<editor-fold desc="=== Components ===">
    @BindView(R.id.tvText)
    NewsGothicTextView tvText;
    /**
     * All four fields are filled by ButterKnife.bind in init, and stay null in edit mode.
     */
    @BindView(R.id.tvSubText)
    NewsGothicTextView tvSubText;

    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    @BindView(R.id.tvBadgeCount)
    TextView tvBadgeCount;
    //</editor-fold>

    //<editor-fold desc="=== Constructors ===">
    public CardViewListItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CardViewListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CardViewListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    //</editor-fold>

    //<editor-fold desc="=== Private Methods ===">
    private void init(Context context, AttributeSet attrs) {
        // In the layout preview nothing is inflated or bound, so the fields stay null there.
        if (isInEditMode()) {
            return;
        }

        // The layout must be inflated before binding, because bind looks the views up inside this
        // layout.
        inflate(getContext(), R.layout.item_ui_element_cardview_list_item, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardViewListItemLayout);
            // Reads the first attribute of the styleable; 0 means no resource was given.
            int titleToTranslate = a.getResourceId(0, 0);
            if (titleToTranslate > 0) {
                // TranslationFormatter is fetched from Koin here instead of being held in a field.
                tvText.setText(org.koin.java.KoinJavaComponent.<TranslationFormatter>get(TranslationFormatter.class).getTranslatedString(titleToTranslate));
            }
            // Recycling releases the TypedArray after its only read.
            a.recycle();
        }
    }

    //</editor-fold>

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled rows are drawn at 60% opacity.
        setAlpha(enabled ? 1.0f : 0.6f);
    }
}
