/*
 * Abstract binding for the product recommendation item layout. It holds final references to the
 * card's views, among them two ComposeViews, a constraint Barrier and Flow, two image views, a
 * title and a subtitle text view, and three nested bindings: two price bindings and an included
 * binding. Three variables, rating, productRecommendation and ratio, are declared through abstract
 * setters and protected fields. Its two static inflate methods inflate
 * R.layout.item_product_recommendation_v2 and return the result cast to this type.
 */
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
import app.ui.binding4.DataBindingBase;
import common.IncludedBinding;

import com.velvevex.mobile.model.local.ProductRecommendation;

public abstract class ProductRecommendationBinding2 extends ViewDataBinding {
    public final Barrier barrier;
    public final ConstraintLayout constraintLayout;

    public final ComposeView composeBottom;
    public final ComposeView composeTop;

    public final CardView cardView;
    public final View divider2;
    public final View energyLabelDivider;
    public final Flow flow;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;

    /**
     * Both price slots are typed as DataBindingBase, so only that type's members are reachable
     * through either of them without a cast.
     */
    public final DataBindingBase primaryPriceBinding;

    public final DataBindingBase secondaryPriceBinding;

    public final LinearLayout container;

    public final LinearLayoutCompat infoLayout;

    /**
     * A nested binding, not a plain view.
     */
    public final IncludedBinding includedBinding;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Assigns all seventeen references unchanged. Several parameters share a type: two
     * ComposeViews, two image views, two plain Views, two DataBindingBase and two text views. A
     * caller that passes them in the wrong order still compiles and silently swaps those fields.
     */
    protected ProductRecommendationBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ConstraintLayout constraintLayout
        , ComposeView composeBottom
        , ComposeView composeTop
        , CardView cardView
        , View divider2
        , View energyLabelDivider
        , Flow flow
        , AppCompatImageView imageLeft
        , AppCompatImageView imageRight
        , DataBindingBase primaryPriceBinding
        , DataBindingBase secondaryPriceBinding
        , LinearLayout container
        , LinearLayoutCompat infoLayout
        , IncludedBinding includedBinding
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.constraintLayout = constraintLayout;
        this.composeBottom = composeBottom;
        this.composeTop = composeTop;
        this.cardView = cardView;
        this.divider2 = divider2;
        this.energyLabelDivider = energyLabelDivider;
        this.flow = flow;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.primaryPriceBinding = primaryPriceBinding;
        this.secondaryPriceBinding = secondaryPriceBinding;
        this.container = container;
        this.infoLayout = infoLayout;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setRating(Float rating);
    public abstract void setProductRecommendation(ProductRecommendation productRecommendation);
    public abstract void setRatio(float ratio);
    /**
     * rating is a boxed Float and may be null; ratio is a primitive that starts at 0.
     */
    protected Float rating;
    /**
     * Starts null until a recommendation is assigned.
     */
    protected ProductRecommendation productRecommendation;
    /**
     * Being a primitive float, ratio starts at 0 and cannot express a missing value.
     */
    protected float ratio;
    /**
     * Uses the default DataBindingComponent. The cast assumes R.layout.item_product_recommendation_v2 is
     * bound to this class; otherwise it throws ClassCastException.
     */
    public static ProductRecommendationBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductRecommendationBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Supplying a component other than the default changes which binding component the
        // inflated binding uses. Both overloads end in this cast, which fails with
        // ClassCastException if the layout is bound to another class.
        return ((ProductRecommendationBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_product_recommendation_v2, root, attachToRoot, component));
    }
}
