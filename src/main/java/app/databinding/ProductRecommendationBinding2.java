package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import rating.IncludedBinding;

import com.velvevex.mobile.model.local.ProductRecommendation;

/**
 * Holds the views of the product_recommendation layout and the variables rating,
 * productRecommendation and ratio. Subclasses implement the setters and the binding. The order of
 * the constructor parameters decides which view lands in which field.
 */
public abstract class ProductRecommendationBinding2 extends ViewDataBinding {
    public final Barrier barrier;
    public final ConstraintLayout constraintLayout;

    public final ComposeView composeBottom;
    public final ComposeView composeTop;

    public final CardView cardView;
    public final View divider2;
    public final View divider3;
    public final Flow flow;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;

    /**
     * primaryPriceBinding and secondaryPriceBinding are two separate instances of the same
     * included price binding type.
     */
    public final ViewDataBinding primaryPriceBinding;

    public final ViewDataBinding secondaryPriceBinding;

    public final LinearLayout container;

    public final LinearLayoutCompat ratingLayout;

    public final IncludedBinding includedBinding;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubtitle;

    protected ProductRecommendationBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ConstraintLayout constraintLayout
        , ComposeView composeBottom
        , ComposeView composeTop
        , CardView cardView
        , View divider2
        , View divider3
        , Flow flow
        , AppCompatImageView imageLeft
        , AppCompatImageView imageRight
        , ViewDataBinding primaryPriceBinding
        , ViewDataBinding secondaryPriceBinding
        , LinearLayout container
        , LinearLayoutCompat ratingLayout
        , IncludedBinding includedBinding
        , AppCompatTextView tvTitle
        , AppCompatTextView tvSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.constraintLayout = constraintLayout;
        this.composeBottom = composeBottom;
        this.composeTop = composeTop;
        this.cardView = cardView;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.flow = flow;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.primaryPriceBinding = primaryPriceBinding;
        this.secondaryPriceBinding = secondaryPriceBinding;
        this.container = container;
        this.ratingLayout = ratingLayout;
        this.includedBinding = includedBinding;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
    public abstract void setRating(Float rating);
    public abstract void setProductRecommendation(ProductRecommendation productRecommendation);
    public abstract void setRatio(float ratio);
    /**
     * mRating is a boxed Float and may be null; mRatio is a primitive that starts at 0.
     */
    protected Float mRating;
    protected ProductRecommendation mProductRecommendation;
    protected float mRatio;
    /**
     * Uses the default DataBindingComponent. The cast assumes R.layout.item_product_recommendation_v2 is
     * bound to this class; otherwise it throws ClassCastException.
     */
    public static ProductRecommendationBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same inflation, but the caller supplies the component.
     */
    @Deprecated
    public static ProductRecommendationBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((ProductRecommendationBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_product_recommendation_v2, root, attachToRoot, component));
    }
}
