/*
 * Abstract base binding for the product recommendation item layout. It holds final references to
 * the layout's views and to two nested bindings, the signet and the rating, which come from
 * included layouts. It declares three independent bindable variables: the recommendation itself,
 * whether it is on the shopping list, and a rating value. A concrete subclass implements the three
 * setters and turns them into view updates. Instances are created through the inflate overloads
 * with item_product_recommendation_v1.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import app.ui.binding4.DataBindingBase;
import common.IncludedBinding;

import com.velvevex.mobile.model.local.ProductRecommendation;

public abstract class ProductRecommendationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView detailImageView;
    /**
     * signetBinding and ratingBinding are bindings of included layouts, so the subclass must drive
     * their variables and bindings as well as its own views.
     */
    @NonNull
    public final DataBindingBase signetBinding;
    @NonNull
    public final LinearLayout energyLabelsView;
    @NonNull
    public final IncludedBinding ratingBinding;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Each variable is set separately, so a subclass can rebind only the views that depend on the
     * one that changed.
     */
    @Bindable
    protected ProductRecommendation recommendation;
    @Bindable
    protected Boolean onShoppingList;
    /**
     * A boxed Float, so it may be null when no rating has been supplied.
     */
    @Bindable
    protected Float rating;

    protected ProductRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ComposeView composeView, CardView cardView,
            AppCompatImageView imageView, AppCompatImageView detailImageView,
            DataBindingBase signetBinding, LinearLayout energyLabelsView,
            IncludedBinding ratingBinding, AppCompatTextView titleView) {
        // Stores the references resolved by the subclass. _localFieldCount is the number of
        // observables the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.detailImageView = detailImageView;
        this.signetBinding = signetBinding;
        this.energyLabelsView = energyLabelsView;
        this.ratingBinding = ratingBinding;
        this.titleView = titleView;
    }

    /**
     * Null clears the recommendation; the three setters can be called in any order.
     */
    public abstract void setRecommendation(@Nullable ProductRecommendation recommendation);

    public abstract void setOnShoppingList(@Nullable Boolean onShoppingList);

    public abstract void setRating(@Nullable Float rating);

    public static ProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup viewGroup,
                                                       boolean attachToParent) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup viewGroup,
                                                       boolean attachToParent,
                                                       @Nullable Object bindingComponent) {
        // Inflates item_product_recommendation_v1 and casts the result to this binding type.
        return ViewDataBinding.<ProductRecommendationBinding>inflateInternal(inflater, ResourceIds.LayoutRes.item_product_recommendation_v1, viewGroup, attachToParent, bindingComponent);
    }
}
