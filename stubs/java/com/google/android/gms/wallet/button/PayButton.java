// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Google Pay is a payment service that can't run here: the stand-in answers "not ready to pay" and
// refuses every payment request, so no payment is ever made through it.
// The button: a rounded label in the chosen theme (1 dark, 2 light).
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PayButton extends FrameLayout {
    private final TextView label;

    public PayButton(Context context) {
        this(context, null);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("Buy with Google Pay");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initialize(ButtonOptions options) {
        boolean light = options.buttonTheme == 2;
        GradientDrawable background = new GradientDrawable();
        background.setColor(light ? Color.WHITE : Color.BLACK);
        background.setCornerRadius(options.cornerRadius);
        background.setStroke(1, Color.GRAY);
        setBackground(background);
        label.setTextColor(light ? Color.BLACK : Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
    }
}
