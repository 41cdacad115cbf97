/*
 * Holds a LottieAnimationView for the id avAnimation; the constructor hands the row view to the
 * base class and then fills that field through ButterKnife.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.eci.R;

public class PendingViewHolder extends BaseItemViewHolder {

    @BindView(R.id.avAnimation)
    public LottieAnimationView avAnimation;

    public PendingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
