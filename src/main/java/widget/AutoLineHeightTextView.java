/*
 * Applies a line height taken from the text appearance, unless the view's own attributes already
 * set one. The constructor builds a themed context, checks the feature flag, looks for an explicit
 * line-height attribute, and reads the appearance's line height only when there is none.
 * setTextAppearance repeats the appearance step each time the appearance changes. Each TypedArray
 * is recycled right after its values are read.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.flags.AttributeResolver;
import app.flags.FeatureFlags;
import app.resources2.AttributeIds;
import app.resources2.FeatureKeys;
import app.themes.StyleContextFactory;

public class AutoLineHeightTextView extends AppCompatTextView {
    public AutoLineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The themed context is built inside the super call, since it is passed to it; style
        // resource 0 means no default style resource.
        super(StyleContextFactory.createThemedContext(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyLineHeightFromAttrs(attrs, defStyleAttr, 0);
    }

    private void applyLineHeightFromAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isLineHeightEnabled(context)) return;
        Resources.Theme theme = context.getTheme();
        // An explicit line height on the view wins, so the appearance value is not applied over
        // it.
        if (hasLineHeightAttribute(context, theme, attrs, defStyleAttr, defStyleRes)) return;
        int textAppearanceResId = getTextAppearanceId(theme, attrs, defStyleAttr, defStyleRes);
        // -1 means that no text appearance resolved, so the line height stays as it is.
        if (textAppearanceResId != -1) applyLineHeight(theme, textAppearanceResId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Unlike the constructor path, this path does not check for an explicit line-height
        // attribute, so the new appearance's line height replaces it.
        if (isLineHeightEnabled(context)) applyLineHeight(context.getTheme(), resId);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceResId) {
        TypedArray appearance = theme.obtainStyledAttributes(textAppearanceResId, AttributeIds.LINE_HEIGHT_STYLEABLE);
        // Tries the primary attribute before the secondary one. For example, if the primary
        // resolves to -1 and the secondary to 24, the result is 24.
        int lineHeight = resolveFirstLineHeight(getContext(), appearance, AttributeIds.LINE_HEIGHT_ATTRS_PRIMARY, AttributeIds.LINE_HEIGHT_ATTRS_SECONDARY);
        appearance.recycle();
        // A negative result means neither attribute resolved, so the current line height is kept.
        if (lineHeight >= 0) setLineHeight(lineHeight);
    }

    private static boolean isLineHeightEnabled(Context context) {
        // true is passed as the flag's default value.
        return FeatureFlags.isEnabled(context, FeatureKeys.LINE_HEIGHT_ENABLED, true);
    }

    private static int getTextAppearanceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styledAttrs = theme.obtainStyledAttributes(attrs, AttributeIds.TEXT_APPEARANCE_STYLEABLE, defStyleAttr, defStyleRes);
        int textAppearanceResId = styledAttrs.getResourceId(AttributeIds.TEXT_APPEARANCE_ID, -1);
        styledAttrs.recycle();
        return textAppearanceResId;
    }

    // Returns the first non-negative value among the given attributes, or -1.
    private static int resolveFirstLineHeight(Context context, TypedArray attrs, int... attrIds) {
        int result = -1;
        // The loop stops as soon as an attribute resolves to zero or more, so later ids are never
        // read.
        for (int i = 0; i < attrIds.length && result < 0; i++) {
            result = AttributeResolver.resolveInt(context, attrs, attrIds[i], -1);
        }
        return result;
    }

    private static boolean hasLineHeightAttribute(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styledAttrs = theme.obtainStyledAttributes(attrs, AttributeIds.TEXT_APPEARANCE_STYLEABLE, defStyleAttr, defStyleRes);
        int lineHeight = resolveFirstLineHeight(context, styledAttrs, AttributeIds.HAS_LINE_HEIGHT_ATTR, AttributeIds.HAS_LINE_HEIGHT_ATTR_ALT);
        styledAttrs.recycle();
        // Any result other than -1 counts as an explicit line height.
        return lineHeight != -1;
    }
}
