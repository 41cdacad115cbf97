/*
 * Progress bar with a label container and a pointer image placed above it at the current progress.
 * setProgress updates the bar and the percentage text, measures the label, and then sets left
 * margins on the label container and the pointer. The label is centred on the progress point but
 * is kept within the screen width.
 */
package de.cydavia.mobile.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;

import unnamed.StringResolver;

public class DealOfTheDayStatus extends LinearLayout {

    private static final int wrapContentSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    private static final int matchParentSpec = MeasureSpec.makeMeasureSpec(LayoutParams.MATCH_PARENT, MeasureSpec.EXACTLY);

    private LinearLayout progressContainer;
    private LidlTextView progressText;
    private ImageView indicator;
    private ProgressBar progressBar;

    private LayoutParams containerParams;
    private LayoutParams progressBarParams;
    private LayoutParams indicatorParams;

    public DealOfTheDayStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DealOfTheDayStatus(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {

        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.rest_deal_day_status, this);

        progressContainer = (LinearLayout) findViewById(R.id.deal_day_progress_container);
        progressText = (LidlTextView) findViewById(R.id.deal_day_progress_text);
        indicator = (ImageView) findViewById(R.id.deal_day_progress_indicator);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        indicatorParams = (LayoutParams) indicator.getLayoutParams();
        progressBarParams = (LayoutParams) progressBar.getLayoutParams();
        // The container gets fresh params with a 2px bottom margin. setProgress changes this same
        // object and the pointer's inflated params, then reassigns them so the layout picks up the
        // new margins.
        containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 0, 0, 2);
        progressContainer.setLayoutParams(containerParams);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgress(final int progress) {
        // Values below 0 or above the bar's maximum are ignored entirely, leaving bar, text and
        // positions unchanged.
        if (progress > -1 && progress <= progressBar.getMax()) {
            progressBar.setProgress(progress);
            progressText.setText(String.format(StringResolver.getInstance().resolve(R.string.sold_percent_of_goal), Integer.toString(progress)));
            // Measured by hand because the width of the new text is needed now, before the next
            // layout pass.
            progressContainer.measure(wrapContentSpec, wrapContentSpec);
            progressBar.measure(matchParentSpec, wrapContentSpec);

            int textWidth = progressContainer.getMeasuredWidth();
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int containerWidth = displayWidth - progressBarParams.leftMargin - progressBarParams.rightMargin;
            // Progress is taken as a percentage of the bar width between its margins, and the
            // label is centred on that point. Example: display 1080, bar margins 16 each, progress
            // 50 and label 200 wide give containerWidth 1048, indicatorMargin 524, leftMargin 440
            // and rightMargin 640, so the last branch applies.
            float indicatorMargin = containerWidth * (progressBar.getProgress() * 0.01f);
            float leftMargin = indicatorMargin + progressBarParams.leftMargin - (textWidth / 2f);
            float rightMargin = indicatorMargin + progressBarParams.leftMargin + (textWidth / 2f);

            // keep the label inside the screen, shifting the indicator instead
            if (leftMargin < 0) {
                containerParams.setMargins(0, 0, 0, 2);
                // The label is pinned at the left edge and the pointer takes the negative
                // overshoot as its margin; progress 2 in the setup above gives leftMargin -63.
                indicatorParams.setMargins((int) leftMargin, -1, 0, 0);
            } else if (rightMargin > displayWidth) {
                // The label's right edge meets the screen edge; at progress 100 in the setup
                // above, rightMargin 1164 puts the label at 880 and the pointer margin at 84.
                containerParams.setMargins(displayWidth - textWidth, 0, 0, 2);
                indicatorParams.setMargins((int) rightMargin - displayWidth, -1, 0, 0);
            } else {
                containerParams.setMargins((int) leftMargin, 0, 0, 2);
                indicatorParams.setMargins(0, -1, 0, 0);
            }

            indicator.setLayoutParams(indicatorParams);
            progressContainer.setLayoutParams(containerParams);

            indicator.invalidate();
            progressContainer.invalidate();
        }
    }

}
