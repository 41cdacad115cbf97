/*
 * Assigns PendingViewHolder's avAnimation from the view with id avAnimation in source, failing if
 * that view is missing or is not a LottieAnimationView. unbind nulls both the target reference and
 * the field, and a second unbind call throws IllegalStateException.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.eci.R;

public class PendingViewHolder_ViewBinding implements Unbinder {
    private PendingViewHolder target;

    public PendingViewHolder_ViewBinding(PendingViewHolder target, View source) {
        this.target = target;

        target.avAnimation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.avAnimation, "field 'avAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        PendingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avAnimation = null;
    }
}
