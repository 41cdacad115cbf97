/*
 * Abstract data-binding base for the recommendation list layout: it keeps the layout's views as
 * final fields and holds a view model that a generated subclass stores and binds through
 * setViewModel. The static inflate methods inflate that layout with
 * ViewDataBinding.inflateInternal and cast the result; the three-argument form passes the default
 * binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productbundle.RecommendationLayoutIds;
import productbundle.RecommendationsViewModel;

public abstract class ListLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final AppCompatImageView primaryImage;

    public final AppCompatImageView secondaryImage;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleView;

    public final View dividerView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView priceView;

    /** The close button, which only the tablet dialog shows. */
    public final AppCompatImageView ivClose;

    /**
     * Written by the subclass's setViewModel and null before that call.
     */
    protected RecommendationsViewModel viewModel;

    /**
     * The subclass passes views already located by ViewDataBinding.mapBindings, in this parameter
     * order; ivClose is not a parameter and is instead looked up by id in the root view.
     */
    protected ListLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
        ConstraintLayout headerLayout, AppCompatImageView primaryImage,
        AppCompatImageView secondaryImage, RecyclerView recyclerView,
        AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView,
        View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dividerView = dividerView;
        // findViewById returns null when the inflated layout has no view with this id, so ivClose
        // can be null and callers must check it.
        this.ivClose = _root.findViewById(app.productbundle.ViewIds.ivClose);
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding inflated for this layout is not a
        // ListLayoutBinding subclass.
        return (ListLayoutBinding) ViewDataBinding.inflateInternal(inflater, RecommendationLayoutIds.recommendationList, root, attachToRoot, component);
    }

    public abstract void setViewModel(RecommendationsViewModel viewModel);
}
