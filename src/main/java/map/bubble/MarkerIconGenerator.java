package map.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import bubbleres.BubbleIds;
import bubbleres.BubbleLayouts;
import bubbleres.BubbleStyles;

/**
 * Creates marker icon {@code Bitmap}s from text or from a custom content view, drawn on a tinted
 * bubble background.
 */
public class MarkerIconGenerator {
    /**
     * Quarter turns: 1 is 90°, 2 is 180°, 3 is 270°. Any other value draws unrotated.
     */
    private int rotation;
    private final Context context;

    /**
     * Create a new generator for the specified {@link Context}.
     *
     * @param context {@code this} context for the generator.
     */
    public MarkerIconGenerator(Context context) {
        this.context = context;

        // The generator reuses this one background instance for every setBubbleColor call.
        backgroundDrawable = new LayeredTintDrawable(context);

        container = (ViewGroup) LayoutInflater.from(context).inflate(BubbleLayouts.container, null);
        // The inflated container's first child must be a RotationLayout holding the text view.
        rotationLayout = (RotationLayout) container.getChildAt(0);
        textView = (TextView) rotationLayout.findViewById(BubbleIds.text);

        contentView = textView;
        // This must run after textView is assigned, because text appearance is skipped while
        // textView is null. Level 1 gives a white bubble and the default text style.
        setLevel(1);
    }

    /**
     * Levels 3 to 7 each get an opaque color. Every other level, including 1 and 2, gets opaque
     * white.
     */
    private static int colorForLevel(int level) {
        switch (level) {
            case 3:
                return 0xffcc0000;
            case 4:
                return 0xff0099cc;
            case 5:
                return 0xff669900;
            case 6:
                return 0xff9933cc;
            case 7:
                return 0xffff8800;
            default:
                return 0xffffffff;
        }
    }

    /**
     * Levels 3 to 7 share the level text style. Any other level uses the default style.
     */
    private static int styleForLevel(int level) {
        switch (level) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return BubbleStyles.levelText;

            case 1:
            default:
                return BubbleStyles.defaultText;
        }
    }

    private View contentView;
    private ViewGroup container;
    private TextView textView;
    private LayeredTintDrawable backgroundDrawable;
    private RotationLayout rotationLayout;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;

    public Bitmap renderBitmap() {
        // Measure and layout
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the container take its natural size with no upper bound.
        container.measure(measureSpec, measureSpec);
        int measuredWidth = container.getMeasuredWidth();
        int measuredHeight = container.getMeasuredHeight();
        container.layout(0, 0, measuredWidth, measuredHeight);

        // Bitmap dimensions are swapped when rotated by 90 or 270 degrees
        int width = measuredWidth;
        int height = measuredHeight;
        if (rotation == 1 || rotation == 3) {
            width = measuredHeight;
            height = measuredWidth;
        }

        // Draw
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);

        switch (rotation) {
            case 1:
                // Shift right by the new width before turning, so the content lands in positive
                // coordinates. For example, a 100×40 container gives a 40×100 bitmap and
                // translate(40, 0).
                canvas.translate(width, 0);
                canvas.rotate(90);
                break;
            case 2:
                // A half turn about the center keeps the size, so no translation is needed.
                canvas.rotate(180, width / 2, height / 2);
                break;
            case 3:
                // For 270°, shift down by the new height first, for the same reason.
                canvas.translate(0, height);
                canvas.rotate(270);
                break;
            default:
                break;
        }

        container.draw(canvas);
        return bitmap;
    }

    /**
     * Make a marker icon from text. This color used will be the color of the text set with
     * {@link #setTextAppearanceRes(int)}.
     *
     * @param text The text to display
     * @return A bitmap that displays text
     */
    public Bitmap renderText(CharSequence text) {
        // After setContent with no text view, this only re-renders the current content.
        if (textView != null) {
            textView.setText(text);
        }
        return renderBitmap();
    }

    /**
     * Sets the background to the given {@link Drawable} drawable and applies its inner padding to
     * the container.
     *
     * @param background The background drawable.
     */
    public void setBubbleBackground(Drawable background) {
        container.setBackgroundDrawable(background);
        // A null background clears it and resets the padding to zero.
        if (background != null) {
            Rect rect = new Rect();
            background.getPadding(rect);
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets the drawable background for the speech bubble using a color. The color is drawn in
     * {@link android.graphics.PorterDuff.Mode#SRC_IN} mode over the bottom layer of the drawable.
     *
     * @param color The color for the background.
     */
    public void setBubbleColor(int color) {
        backgroundDrawable.setTintColor(color);
        // Setting the same instance again reapplies its padding to the container.
        setBubbleBackground(backgroundDrawable);
    }

    /**
     * Set the content view.
     *
     * @param contentView The generator's new content view.
     */
    public void setContent(View contentView) {
        // Replaces whatever the rotation layout held. textView is re-resolved from the new content
        // and is null if the content has no view with that id.
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);
        this.contentView = contentView;
        View view = rotationLayout.findViewById(BubbleIds.text);
        textView = (view instanceof TextView) ? ((TextView) view) : null;
    }

    /**
     * Sets the background color and the appearance of the text, depending on the level.
     *
     * @param bucket The level to style the bubble for.
     */
    public void setLevel(int bucket) {
        // Only the color changes when the current content has no text view.
        setBubbleColor(colorForLevel(bucket));
        applyTextAppearance(context, styleForLevel(bucket));
    }

    /**
     * Set the appearance of the bubble text using a styleRes.
     *
     * @param styleRes The style resource to apply to the text.
     */
    public void setTextAppearanceRes(int styleRes) {
        applyTextAppearance(context, styleRes);
    }

    public void applyTextAppearance(Context context, int resid) {
        // Does nothing when the current content has no text view.
        if (textView != null) {
            textView.setTextAppearance(context, resid);
        }
    }
}
