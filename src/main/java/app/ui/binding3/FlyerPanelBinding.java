/*
 * Binds the flyer overview panel to a FlyerOverviewViewModel: setViewModel and LiveData callbacks
 * OR bits into dirtyFlags, and executeBindings reads the banner, toolbar and header state LiveData
 * plus two Boolean LiveData, re-registering each under its slot. The three state models are passed
 * into included bindings, one Boolean drives the loading include and the other the list's
 * visibility. Five included bindings (toolbar, download buttons, regionalization hint, empty view
 * and loading) share this binding's lifecycle owner, invalidation, pending check and execution
 * pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.preview.DownloadAllModel;
import app.preview.EmptyModel;
import app.preview.RegionalizationModel;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import flyer.BR;
import flyer.overview.FlyerOverviewViewModel;

/**
 * In dirtyFlags, slot n owns bit 1 << n for slots 0 to 8, setViewModel owns 512 and invalidateAll
 * owns 1024; each read mask in executeBindings is 1536 (1024 | 512) plus one slot bit, e.g. 1537
 * for slot 0.
 */
public class FlyerPanelBinding extends FlyerDetailBaseBinding {

    /**
     * Per parent view index, the included layouts and the slots of the mapped array their bindings
     * fill.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Set to null in the static block, so mapBindings places only tagged views and included
     * layouts.
     */
    private static final SparseIntArray sparseViewIds;
    /**
     * Binding of the included loading layout from slot 7; every pass over the included bindings in
     * this class covers it.
     */
    private final FlyerLoadingBinding flyerLoadingBinding;
    /**
     * Guarded by synchronized (this); starts with every bit set, and the constructor's
     * invalidateAll replaces that with 1024.
     */
    private long dirtyFlags = -1L;

    public FlyerPanelBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated view into an 8-slot array that the private constructor
        // casts slot by slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, sparseViewIds));
    }

    private FlyerPanelBinding(DataBindingComponent component, View view, Object[] objects) {
        // Nine observed slots, 0 to 8, matching the cases in onFieldChange.
        super(component, view, 9,
                (ConstraintLayout) objects[0],
                (RatingSummaryBinding) objects[6],
                (RegionalizationHintBinding) objects[5],
                (DownloadAllButtonsBinding) objects[4],
                (LinearLayout) objects[1],
                (RecyclerView) objects[2],
                (ToolbarScreenBinding) objects[3]);

        // Clears the binding tag written into the layout now that the view has been mapped.
        this.rootLayout.setTag(null);
        // Makes the included binding a contained child, so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.emptyFlyerView);
        this.setContainedBinding(this.regionalizationHint);
        this.setContainedBinding(this.downloadAllButtons);
        this.contentLayout.setTag(null);
        this.flyerLoadingBinding = (FlyerLoadingBinding) objects[7];
        this.setContainedBinding(this.flyerLoadingBinding);
        this.recyclerView.setTag(null);
        this.setContainedBinding(this.toolbarBinding);
        // Tags the root view with this binding so it can be looked up from the view later.
        this.setRootTag(view);
        // Schedules the first full pass; nothing from the view model shows before executeBindings
        // runs.
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to BR._all by OR-ing its slot's bit under the lock and
     * returning true; specific property ids return false and are ignored.
     */
    private boolean onChangeEmptyView(RatingSummaryBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeRegionalizationHint(RegionalizationHintBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeDownloadAll(DownloadAllButtonsBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeToolbarBinding(ToolbarScreenBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2: the toolbar state LiveData, whose DownloadAllModel is passed to regionalizationHint.
     */
    private boolean onChangeFlyerList(LiveData<DownloadAllModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0: the banner state LiveData, whose EmptyModel is passed to emptyFlyerView.
     */
    private boolean onChangeFlyerInfo(LiveData<EmptyModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 7: isLoadingLiveData, whose value feeds the loading include.
     */
    private boolean onChangeEmptyVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 6: isContentLiveData, whose value sets the list's visibility.
     */
    private boolean onChangeLoadingVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 4: the header state LiveData, whose RegionalizationModel is passed to
     * downloadAllButtons.
     */
    private boolean onChangeFlyerCount(LiveData<RegionalizationModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings()
                || this.downloadAllButtons.hasPendingBindings()
                || this.regionalizationHint.hasPendingBindings()
                || this.emptyFlyerView.hasPendingBindings()
                || this.flyerLoadingBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 1024, which is in every read mask, so the next pass re-reads
            // all five values.
            this.dirtyFlags = 1024L;
        }
        // Included bindings keep their own flags, so each is invalidated separately.
        this.toolbarBinding.invalidateAll();
        this.downloadAllButtons.invalidateAll();
        this.regionalizationHint.invalidateAll();
        this.emptyFlyerView.invalidateAll();
        this.flyerLoadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FlyerOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeFlyerInfo((LiveData<EmptyModel>) object, fieldId);
            case 1:
                return this.onChangeToolbarBinding((ToolbarScreenBinding) object, fieldId);
            case 2:
                return this.onChangeFlyerList((LiveData<DownloadAllModel>) object, fieldId);
            case 3:
                return this.onChangeRegionalizationHint((RegionalizationHintBinding) object, fieldId);
            case 4:
                return this.onChangeFlyerCount((LiveData<RegionalizationModel>) object, fieldId);
            case 5:
                return this.onChangeEmptyView((RatingSummaryBinding) object, fieldId);
            case 6:
                return this.onChangeLoadingVisible((LiveData<Boolean>) object, fieldId);
            case 7:
                return this.onChangeEmptyVisible((LiveData<Boolean>) object, fieldId);
            case 8:
                return this.onChangeDownloadAll((DownloadAllButtonsBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.downloadAllButtons.setLifecycleOwner(lifecycleOwner);
        this.regionalizationHint.setLifecycleOwner(lifecycleOwner);
        this.emptyFlyerView.setLifecycleOwner(lifecycleOwner);
        this.flyerLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(FlyerOverviewViewModel viewModel) {
        // Stores the model in the base class field so getViewModel returns it; bit 512 is in every
        // read mask, so all values are re-read and re-registered on the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Takes and clears the flags in one locked step, so a change arriving during the pass
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FlyerOverviewViewModel overviewViewModel = this.viewModel;
        // Defaults for values whose bits are clean; they are never written out, because each write
        // below checks the same mask as its read.
        boolean loading = false;
        EmptyModel emptyModel = null;
        DownloadAllModel downloadAllModel = null;
        RegionalizationModel regionalizationModel = null;
        boolean contentVisible = false;

        // 1749 = 1536 | 128 | 64 | 16 | 4 | 1, the union of the five read masks.
        if ((dirty & 1749L) != 0L) {
            if ((dirty & 1537L) != 0L) {
                LiveData<EmptyModel> bannerState = overviewViewModel != null ? overviewViewModel.getBannerState() : null;
                // Re-registering moves the observer to the current view model's LiveData; with a
                // null view model the slot is cleared and the model stays null.
                this.updateLiveDataRegistration(0, bannerState);
                emptyModel = bannerState != null ? bannerState.getValue() : null;
            }

            if ((dirty & 1540L) != 0L) {
                LiveData<DownloadAllModel> toolbarState = overviewViewModel != null ? overviewViewModel.getToolbarState() : null;
                this.updateLiveDataRegistration(2, toolbarState);
                downloadAllModel = toolbarState != null ? toolbarState.getValue() : null;
            }

            if ((dirty & 1552L) != 0L) {
                LiveData<RegionalizationModel> headerState = overviewViewModel != null ? overviewViewModel.getHeaderState() : null;
                this.updateLiveDataRegistration(4, headerState);
                regionalizationModel = headerState != null ? headerState.getValue() : null;
            }

            if ((dirty & 1600L) != 0L) {
                LiveData<Boolean> contentLiveData = overviewViewModel != null ? overviewViewModel.isContentLiveData() : null;
                this.updateLiveDataRegistration(6, contentLiveData);
                // A null view model or value unboxes to false.
                contentVisible = ViewDataBinding.safeUnbox(contentLiveData != null ? contentLiveData.getValue() : null);
            }

            if ((dirty & 1664L) != 0L) {
                LiveData<Boolean> loadingLiveData = overviewViewModel != null ? overviewViewModel.isLoadingLiveData() : null;
                this.updateLiveDataRegistration(7, loadingLiveData);
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            }
        }

        if ((dirty & 1537L) != 0L) {
            // Masks 1537, 1540 and 1552 match their reads, so each included binding gets a new
            // model only when its source was re-read.
            this.emptyFlyerView.setSummary(emptyModel);
        }
        if ((dirty & 1540L) != 0L) {
            this.regionalizationHint.setModel(downloadAllModel);
        }
        if ((dirty & 1552L) != 0L) {
            this.downloadAllButtons.setModel(regionalizationModel);
        }
        if ((dirty & 1664L) != 0L) {
            // Passed in before executeBindingsOn below, so the loading include binds the new value
            // in this same pass.
            this.flyerLoadingBinding.setLoading(loading);
        }
        if ((dirty & 1600L) != 0L) {
            // Slot 6's Boolean sets the RecyclerView's visibility.
            ViewAdapters.applyVisibilityCondition(this.recyclerView, contentVisible, null);
        }

        // Included bindings execute after this binding has pushed its models into them, so those
        // models take effect now.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.downloadAllButtons);
        ViewDataBinding.executeBindingsOn(this.regionalizationHint);
        ViewDataBinding.executeBindingsOn(this.emptyFlyerView);
        ViewDataBinding.executeBindingsOn(this.flyerLoadingBinding);
    }

    static {
        // One entry per mapped slot, 8 in all; the root (index 0) includes three layouts at slots
        // 3, 6 and 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"view_toolbar", "layout_empty_flyer_view", "layout_flyer_loading"},
                new int[]{3, 6, 7},
                new int[]{app.resources.ResourceIds2.LayoutIds.view_toolbar, flyer.LayoutIds.emptyFlyerView, flyer.LayoutIds.flyerLoading});
        // View index 1, which the constructor casts to LinearLayout, includes two layouts at slots
        // 4 and 5.
        INCLUDES.setIncludes(1, new String[]{"layout_toolbar_regionalization_hint", "layout_toolbar_download_all_flyer"},
                new int[]{4, 5},
                new int[]{flyer.LayoutIds.regionalizationHint, flyer.LayoutIds.downloadAllButtons});
        sparseViewIds = null;
    }
}
