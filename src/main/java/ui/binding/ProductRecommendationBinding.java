/*
 * Abstract data-binding base for a single product recommendation card. It exposes the card's views
 * and two included-layout bindings, priceBinding and ratingBinding, and holds the
 * ProductRecommendation that a generated subclass binds through setRecommendation. The static
 * inflate methods inflate the card layout through ViewDataBinding.inflateInternal; the
 * three-argument form uses the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.productbundle.RecommendationLayoutIds;
import app.ui.binding4.DataBindingBase;

import com.velvevex.mobile.model.local.ProductRecommendation;

import common.IncludedBinding;

public abstract class ProductRecommendationBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ComposeView composeView;

    public final CardView cardView;

    public final AppCompatImageView productImage;

    public final DataBindingBase priceBinding;

    public final AppCompatTextView titleView;

    public final IncludedBinding ratingBinding;

    /**
     * Written by the subclass's setRecommendation and read once per binding pass, so a null here
     * clears the card's image URL, title and rating.
     */
    protected ProductRecommendation recommendation;

    /**
     * Each argument is stored as given; the subclass supplies them from the slots filled by
     * mapBindings, so their order here must match its casts.
     */
    protected ProductRecommendationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout contentLayout, ComposeView composeView,
        CardView cardView, AppCompatImageView productImage, DataBindingBase priceBinding,
        AppCompatTextView titleView, IncludedBinding ratingBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.cardView = cardView;
        this.productImage = productImage;
        this.priceBinding = priceBinding;
        this.titleView = titleView;
        this.ratingBinding = ratingBinding;
    }

    public static ProductRecommendationBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductRecommendationBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // Casting to ProductRecommendationBinding throws ClassCastException if this layout
        // inflates to a different binding class.
        return (ProductRecommendationBinding) ViewDataBinding.inflateInternal(inflater, RecommendationLayoutIds.productRecommendation, root, attachToRoot, component);
    }

    public abstract void setRecommendation(ProductRecommendation recommendation);
}
