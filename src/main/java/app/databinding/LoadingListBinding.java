/*
 * Abstract binding base for a list section with a Lottie loading animation, container, icon,
 * empty-state layout, list and two text views, all exposed as public fields, plus the slider model
 * that a subclass reads when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lastseen2.LastSeenProductSliderModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingListBinding extends ViewDataBinding {

    /**
     * LottieListBinding reads this model for the loading flag, the item list and the section
     * title.
     */
    protected LastSeenProductSliderModel viewModel;

    public final LottieAnimationView loadingAnimation;

    public final ConstraintLayout container;

    public final AppCompatImageView icon;

    public final LinearLayout emptyState;

    public final RecyclerView list;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    protected LoadingListBinding(
            Object component,
            View root,
            int localFieldCount,
            LottieAnimationView loadingAnimation,
            ConstraintLayout container,
            AppCompatImageView icon,
            LinearLayout emptyState,
            RecyclerView list,
            AppCompatTextView title,
            AppCompatTextView subtitle) {
        super(component, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.container = container;
        this.icon = icon;
        this.emptyState = emptyState;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

}
