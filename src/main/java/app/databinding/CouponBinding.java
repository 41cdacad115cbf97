/*
 * Holds references to the coupon item's views and its CouponModel variable. A concrete subclass
 * supplies setCouponModel and the binding logic, and the static inflate methods create an instance
 * from the coupon layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.productoverview.CouponModel;
import com.velvevex.mobile.cake.textview.HighlightTextView;

import app.resources.LayoutIds;

public abstract class CouponBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatImageView imageSecond;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final HighlightTextView highlightText;
    @NonNull
    public final AppCompatTextView tvPdfLink;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView tvRedeemButton;
    @NonNull
    public final AppCompatTextView codeText;
    /**
     * Bindable backing field for the coupon model, read by getCouponModel and meant to be filled
     * by the subclass's setter.
     */
    @Bindable
    protected CouponModel mCouponModel;

    /**
     * Stores the views it is given; _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , Guideline guideline
        , AppCompatImageView image
        , AppCompatImageView imageSecond
        , LinearLayoutCompat linearLayout
        , HighlightTextView highlightText
        , AppCompatTextView tvPdfLink
        , AppCompatTextView subtitleText
        , AppCompatTextView priceText
        , AppCompatTextView tvRedeemButton
        , AppCompatTextView codeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.guideline = guideline;
        this.image = image;
        this.imageSecond = imageSecond;
        this.linearLayout = linearLayout;
        this.highlightText = highlightText;
        this.tvPdfLink = tvPdfLink;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tvRedeemButton = tvRedeemButton;
        this.codeText = codeText;
    }

    public abstract void setCouponModel(@Nullable CouponModel couponModel);

    @Nullable
    public CouponModel getCouponModel() {
        return mCouponModel;
    }


    public static CouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the coupon layout's binding class extends CouponBinding;
        // attachToRoot decides whether the inflated view is added to root.
        return (CouponBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_product_overview_coupon, root, attachToRoot, component);
    }
}
