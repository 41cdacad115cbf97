/*
 * Declares the abstract data binding for the flyer detail layout, holding final references to the
 * layout's root, three included sub-bindings, the content column, the list and the toolbar
 * binding, plus the overview view model that a subclass assigns through setViewModel. The static
 * factories inflate that layout through ViewDataBinding.inflateInternal and cast the resulting
 * binding to this type.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ToolbarScreenBinding;

import flyer.overview.FlyerOverviewViewModel;

// Base binding for the flyer detail layout.
public abstract class FlyerDetailBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RatingSummaryBinding emptyFlyerView;
    public final RegionalizationHintBinding regionalizationHint;
    public final DownloadAllButtonsBinding downloadAllButtons;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final ToolbarScreenBinding toolbarBinding;

    /**
     * Set by the subclass's setViewModel and handed back unchanged by getViewModel; null until a
     * model has been assigned.
     */
    protected FlyerOverviewViewModel viewModel;

    /**
     * Receives views and included bindings the subclass has already resolved; localFieldCount goes
     * to ViewDataBinding, which sizes its table of observed slots that the subclass fills in
     * executeBindings.
     */
    protected FlyerDetailBaseBinding(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     ConstraintLayout rootLayout,
                                     RatingSummaryBinding emptyFlyerView,
                                     RegionalizationHintBinding regionalizationHint,
                                     DownloadAllButtonsBinding downloadAllButtons,
                                     LinearLayout contentLayout,
                                     RecyclerView recyclerView,
                                     ToolbarScreenBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyFlyerView = emptyFlyerView;
        this.regionalizationHint = regionalizationHint;
        this.downloadAllButtons = downloadAllButtons;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * FlyerPanelBinding implements this by storing the model in viewModel, setting its dirty bit
     * and requesting a rebind, so the views only change on the next binding pass.
     */
    public abstract void setViewModel(FlyerOverviewViewModel viewModel);

    public FlyerOverviewViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component from DataBindingUtil, so the result matches calling the
     * component variant with that component.
     */
    public static FlyerDetailBaseBinding inflateFlyerDetail(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateFlyerDetailWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlyerDetailBaseBinding inflateFlyerDetailWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast throws ClassCastException if the binding created for the inflated layout is not
        // a FlyerDetailBaseBinding.
        return (FlyerDetailBaseBinding) ViewDataBinding.inflateInternal(inflater, flyer.LayoutIds.flyerDetail, parent, attachToParent, component);
    }
}
