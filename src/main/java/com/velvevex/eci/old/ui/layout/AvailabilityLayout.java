/*
 * Builds a two-row, coloured availability badge from an AvailabilityText and sizes one or two such
 * badges to fit a product overview item. init inflates the row views once per constructor, and
 * setAvailability must run after it because it styles and fills those rows. Colours that fail to
 * parse fall back to white for the background or to defaultColor for the border and text.
 * adjustLayoutWidths is static and is meant to run after the badges have their text, since it
 * measures them to set widths and horizontal padding.
 */
package com.velvevex.eci.old.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvevex.eci.R;
import com.velvevex.eci.intent.FontUtils;
import com.velvevex.eci.intent.ResourceHelper;
import com.velvevex.eci.model.AvailabilityText;
import com.velvevex.eci.model.Product;
import com.velvevex.eci.old.text.CustomTypefaceSpan;

import unnamed.DisplayUtils;
import unnamed.ListUtils;

/**
 * Availability Text Layout Handles the FL-AvailabilityText view part. This Layout creates a 2-row styled TextView with
 * given values of an AvailabilityText object.
 */
public class AvailabilityLayout extends FrameLayout {

    //<editor-fold desc="=== Members ===">

    private Context context;

    /**
     * Both rows are looked up in init and reused by every later setAvailability call.
     */
    private AppCompatTextView firstLineView;
    private AppCompatTextView secondLineView;
    /**
     * Red fallback used for the border and both text colours whenever the matching colour string
     * cannot be parsed.
     */
    private int defaultColor;

    //</editor-fold>

    //<editor-fold desc="=== Private Methods ===">

    private void init(Context context) {
        // Kept so buildSpannable can load the font and create spans without being passed a
        // context.
        this.context = context;

        defaultColor = Color.parseColor("#BB251F");

        // Inflating into this layout must come before the findViewById calls, which would
        // otherwise return null.
        inflate(context, R.layout.layout_availability, this);

        firstLineView = findViewById(R.id.txtRowOne);
        secondLineView = findViewById(R.id.txtRowTwo);

        // The flags are OR'd onto the current paint flags, so flags already set on the view are
        // kept.
        firstLineView.setPaintFlags(firstLineView.getPaintFlags() |   Paint.SUBPIXEL_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG
                | Paint.DEV_KERN_TEXT_FLAG);
        secondLineView.setPaintFlags(secondLineView.getPaintFlags() |   Paint.SUBPIXEL_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG
                | Paint.DEV_KERN_TEXT_FLAG);


    }

    /**
     * Creates a Spannable with custom TypefaceSpan
     */
    private Spannable buildSpannable(String text, int dimensionId) {

        // Callers replace null lines with "" first, because text.length() below needs a non-null
        // string.
        Spannable spannable = new SpannableString(text);
        Typeface customFont = FontUtils.getTypeface(context);
        // The span covers the whole text, and SPAN_EXCLUSIVE_INCLUSIVE also extends it to text
        // appended at the end; dimensionId is a font-size dimension resource chosen by
        // setAvailability.
        spannable.setSpan(
                new CustomTypefaceSpan(context, null, customFont,
                        dimensionId, null),
                0,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannable;
    }

    //</editor-fold>

    //<editor-fold desc="=== Constructors ===">

    public AvailabilityLayout(Context context) {
        // Each constructor hands off to init, so the row views exist before setAvailability can be
        // called.
        super(context);
        init(context);
    }

    public AvailabilityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvailabilityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AvailabilityLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    //</editor-fold>

    //<editor-fold desc="=== Public Methods ===">

    /**
     * Binds the AvailabilityText object to the view and formats the TextView accordingly.
     */
    public void setAvailability(AvailabilityText txt) {
        // The same small padding is applied to top and bottom, and left and right are reset to 0,
        // which adjustLayoutWidths may later override.
        int padding = ResourceHelper.getInstance(getContext()).getDimensionPixelSize(
                R.dimen.availibility_padding_small
        );

        setPadding(0, padding, 0, padding);
        int backgroundColor = Color.WHITE;
        // Any exception while parsing leaves the background white.
        try {
            backgroundColor = Color.parseColor(txt.getBackgroundColor());
        } catch (Exception e) {
        }
        int borderColor;
        try {
            borderColor = Color.parseColor(txt.getBorderColor());
        } catch (Exception e) {
            borderColor = defaultColor;
        }

        // Rounded 3dp rectangle with a 1dp stroke in the border colour, rebuilt on every call so
        // each badge has its own drawable.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(backgroundColor);
        bgShape.setCornerRadius(DisplayUtils.dpToPx(getContext(),3));
        bgShape.setStroke(DisplayUtils.dpToPx(getContext(),1), borderColor);


        setBackgroundDrawable(bgShape);

        int firstLineColor;
        int secondLineColor;
        try {
            firstLineColor = Color.parseColor(txt.getFirstLineTextColor());
        } catch (Exception e) {
            firstLineColor = defaultColor;
        }
        try {
            secondLineColor = Color.parseColor(txt.getSecondLineTextColor());
        } catch (Exception e) {
            secondLineColor = defaultColor;
        }
        firstLineView.setTextColor(firstLineColor);
        secondLineView.setTextColor(secondLineColor);

        // The flags pick dimension resource ids rather than pixel sizes; buildSpannable passes the
        // id on to the span.
        int firstLineFontSize = txt.getFirstLineIsSmall() ?
                                R.dimen.fontsize_availability_overview_row_small :
                                R.dimen.fontsize_availability_overview_row;
        int secondLineFontSize = txt.getSecondLineIsSmall() ?
                                 R.dimen.fontsize_availability_overview_row_small :
                                 R.dimen.fontsize_availability_overview_row;


        /**
         * adapt y padding for different textsizes for better rendering
         */
        int pxPaddingSmall = DisplayUtils.dpToPx(getContext(), 1) * (-1);
        // Negative padding shrinks each row's box; small rows lose 1dp top and bottom and normal
        // rows 2dp.
        int pxPaddingNormal = DisplayUtils.dpToPx(getContext(), 2) * (-1);

        int yPaddingFirstRow = txt.getFirstLineIsSmall() ? pxPaddingSmall : pxPaddingNormal;
        int yPaddingSecondRow = txt.getSecondLineIsSmall() ? pxPaddingSmall : pxPaddingNormal;

        firstLineView.setPadding(0, yPaddingFirstRow, 0, yPaddingFirstRow);
        secondLineView.setPadding(0, yPaddingSecondRow, 0, yPaddingSecondRow);

        // set text values
        String line1 = (txt.getFirstLine() == null ? "" : txt.getFirstLine());
        // Null lines become empty, so the view never shows null and buildSpannable always gets a
        // string.
        String line2 = (txt.getSecondLine() == null ? "" : txt.getSecondLine());

        firstLineView.setText(buildSpannable(line1, firstLineFontSize));
        secondLineView.setText(buildSpannable(line2, secondLineFontSize));

        // set contentdescription for accessibility
        setContentDescription(line1 + " " + line2);

    }

    /**
     * Since two rows of availability text overflows product overview item width, depending on texts length, additional
     * horizontal alignment is needed.
     */
    public static void adjustLayoutWidths(Product product, AvailabilityLayout alText0, AvailabilityLayout alText1) {

        // With no availability texts, neither layout is touched.
        if(ListUtils.isEmpty(product.getAvailabilityTexts())){
            return;
        }

        Context con = alText0.getContext();

        // With one text only alText0 is sized; with two or more both are sized and only the first
        // two are used.
        if (product.getAvailabilityTexts().size() == 1) {
            alText0.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            final int horizontalPadding = DisplayUtils.dpToPx(con, 5);
            // Example: a measured width of 90px with 10px padding per side gives 110px; against a
            // 112px minimum it is raised to 112px and no padding is set.
            int tw = alText0.getMeasuredWidth() + (horizontalPadding * 2);
            final int finalMinimum = DisplayUtils.dpToPx(con, 56);
            if (tw < finalMinimum) {
                tw = finalMinimum;
            }
            // Needs layout params to be present already, so the view must have been added to a
            // parent.
            alText0.getLayoutParams().width = tw;

            if (tw > finalMinimum) {
                // only set the padding when the layout is exceeding the minimum width
                alText0.setPadding(horizontalPadding, alText0.getPaddingTop(), horizontalPadding,
                        alText0.getPaddingBottom());
            }

        } else {
            // Resets any fixed width left by an earlier single-text pass before measuring.
            alText0.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            alText0.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            alText1.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            final int minTotalWidth = DisplayUtils.dpToPx(con, 120);
            // Example: with a 240px minimum, widths of 80px and 60px and a 16px gap, totalPadding
            // is 240−80−60−16 = 84, so each of the four sides gets 21px.
            int totalPadding = minTotalWidth - alText0.getMeasuredWidth() - alText1.getMeasuredWidth();

            final int horizontalPaddingBetweenAvailabilities = DisplayUtils.dpToPx(con, 8);
            totalPadding -= horizontalPaddingBetweenAvailabilities;
            final int horizontalPadding = totalPadding / 4;

            alText0.setPadding(horizontalPadding,
                    alText0.getPaddingTop(),
                    horizontalPadding,
                    alText0.getPaddingBottom());

            alText1.setPadding(horizontalPadding,
                    alText1.getPaddingTop(),
                    horizontalPadding,
                    alText1.getPaddingBottom());
        }
    }

    //</editor-fold>

}
