/*
 * Declares the typed view fields and the three variable setters for the fragment_flyer_detail
 * layout, and inflates that layout through ViewDataBinding.inflateInternal. The constructor only
 * stores the views a subclass passes in, in the order of its parameters. The abstract setters
 * leave it to the subclass to record mExpanded, mViewModel and mSheetViewModel and to schedule
 * view updates. Callers get an instance from inflate(), then set the variables that decide what
 * the views show.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.mobile.flyer.ui.fragment.viewpager.FlyerZoomViewPager;

import flyer.R;
import flyer.overview.FlyerDetailViewModel2;
import flyer.overview.FlyerDetailViewModel;

public abstract class FlyerDetailBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor. toolbar and bottomSheet hold
     * nested bindings rather than plain views.
     */
    @NonNull
    public final CheckableItemBinding toolbar;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final ConstraintLayout expandedContainer;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ToolbarScreenBinding bottomSheet;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView infoButton;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final RecyclerView pagesList;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView validityText;
    @NonNull
    public final View separator;
    @NonNull
    public final FlyerZoomViewPager zoomPager;
    /**
     * Last value passed to setExpanded(). It is boxed, so null is possible, and the subclass
     * unboxes null as false.
     */
    protected Boolean mExpanded;
    /**
     * Source of the loading, heading, footer and flag-visibility LiveData that the subclass
     * observes.
     */
    protected FlyerDetailViewModel mViewModel;
    /**
     * Source of the content-state LiveData whose Item fills the subtitle and date texts and two
     * visibility conditions.
     */
    protected FlyerDetailViewModel2 mSheetViewModel;

    /**
     * _localFieldCount sets how many observed-source slots ViewDataBinding keeps. The subclass
     * passes 12, matching localFieldIds 0-11 in its onFieldChange().
     */
    protected FlyerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CheckableItemBinding toolbar, ConstraintLayout contentRoot,
                                 ConstraintLayout expandedContainer, CoordinatorLayout coordinator,
                                 ConstraintLayout bottomContainer, ComposeView composeView,
                                 ToolbarScreenBinding bottomSheet, AppCompatImageView closeButton,
                                 AppCompatImageView infoButton, AppCompatImageView backButton,
                                 LinearLayout tagContainer, RecyclerView pagesList, View divider,
                                 AppCompatTextView titleText, AppCompatTextView subtitleText,
                                 AppCompatTextView dateText, AppCompatTextView priceText,
                                 AppCompatTextView validityText, View separator,
                                 FlyerZoomViewPager zoomPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.contentRoot = contentRoot;
        this.expandedContainer = expandedContainer;
        this.coordinator = coordinator;
        this.bottomContainer = bottomContainer;
        this.composeView = composeView;
        this.bottomSheet = bottomSheet;
        this.closeButton = closeButton;
        this.infoButton = infoButton;
        this.backButton = backButton;
        this.tagContainer = tagContainer;
        this.pagesList = pagesList;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.validityText = validityText;
        this.separator = separator;
        this.zoomPager = zoomPager;
    }

    /**
     * Convenience form that passes the component from androidx.databinding.DataBindingUtil on to the
     * four-argument overload.
     */
    @NonNull
    public static FlyerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the binding created for fragment_flyer_detail to be a FlyerDetailBinding,
     * otherwise a ClassCastException follows. component may be null.
     */
    @NonNull
    @Deprecated
    public static FlyerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FlyerDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flyer_detail, root, attachToRoot, component));
    }

    /**
     * Null is accepted and binds the same as false, because the subclass unboxes it with
     * safeUnbox.
     */
    public abstract void setExpanded(@Nullable Boolean expanded);

    /**
     * A new view model makes the subclass re-read and re-register every one of its LiveData
     * sources on the next binding pass.
     */
    public abstract void setViewModel(@Nullable FlyerDetailViewModel viewModel);

    /**
     * A new sheet view model makes the subclass re-read the content state and all item properties
     * on the next pass.
     */
    public abstract void setSheetViewModel(@Nullable FlyerDetailViewModel2 sheetViewModel);
}
