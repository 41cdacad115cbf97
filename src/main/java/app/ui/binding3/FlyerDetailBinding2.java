/*
 * Binds the flyer detail screen's views to two view models and an expanded flag: setters and
 * observable callbacks OR bits into dirtyFlags, requestRebind schedules a pass, and
 * executeBindings snapshots those bits, reads only the values whose bits are set, registers each
 * observable under a fixed slot and writes texts, visibilities and a bottom margin onto the views.
 * The main view model supplies loading, control visibility, a page label and a title. The sheet
 * view model supplies a PreviewLayerModel whose nested observable fields drive contentRoot,
 * infoButton and two texts. The included toolbar, bottom sheet and loading bindings receive the
 * same lifecycle owner, invalidation, pending check and execution.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.preview.PreviewLayerModel;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.mobile.flyer.ui.fragment.viewpager.FlyerZoomViewPager;

import flyer.BR;
import flyer.DimenIds;
import flyer.overview.FlyerDetailViewModel;
import flyer.overview.FlyerDetailViewModel2;

/**
 * In dirtyFlags, slot n of onFieldChange owns bit 1 << n (1 to 2048 for slots 0 to 11), the
 * expanded, sheetViewModel and viewModel setters own 4096, 8192 and 16384, invalidateAll owns
 * 32768, and larger bits are derived inside executeBindings; each mask there is an OR of these,
 * e.g. 36864 = 32768 | 4096.
 */
public class FlyerDetailBinding2 extends FlyerDetailBinding {

    /**
     * Per parent view index, the layouts included there and the slots of the mapped array their
     * bindings fill; built in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding tag to slots 15 to 19 so mapBindings can still place
     * those views.
     */
    private static final SparseIntArray sparseViewIds;
    /**
     * Binding of the included loading layout, taken from slot 14; each pass over the included
     * bindings in this class covers it along with the toolbar and bottom sheet.
     */
    private final FlyerLoadingBinding flyerLoadingBinding;
    /**
     * Guarded by synchronized (this); starts with every bit set, and the constructor's
     * invalidateAll replaces that with 32768 alone.
     */
    private long dirtyFlags = -1L;

    /**
     * Entry point for an inflated view: mapBindings walks the hierarchy into a 20-slot array that
     * the private constructor then casts slot by slot.
     */
    public FlyerDetailBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, INCLUDES, sparseViewIds));
    }

    private FlyerDetailBinding2(DataBindingComponent component, View view, Object[] objects) {
        // Passes 12 as the observed-slot count, matching slots 0 to 11 in onFieldChange; one view
        // parameter receives null rather than a mapped slot.
        super(component, view, 12,
                (CheckableItemBinding) objects[13],
                (ConstraintLayout) objects[4],
                (ConstraintLayout) objects[7],
                (CoordinatorLayout) objects[2],
                (ConstraintLayout) objects[0],
                (ComposeView) objects[11],
                (ToolbarScreenBinding) objects[12],
                (AppCompatImageView) objects[15],
                (AppCompatImageView) objects[10],
                (AppCompatImageView) objects[18],
                (LinearLayout) objects[3],
                (RecyclerView) objects[16],
                null,
                (AppCompatTextView) objects[8],
                (AppCompatTextView) objects[6],
                (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[9],
                (AppCompatTextView) objects[19],
                (View) objects[17],
                (FlyerZoomViewPager) objects[1]);

        // Makes the toolbar binding a contained child, so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.toolbar);
        // Clears the binding tag written into the layout now that the view has been mapped.
        this.contentRoot.setTag(null);
        this.expandedContainer.setTag(null);
        this.coordinator.setTag(null);
        this.bottomContainer.setTag(null);
        this.composeView.setTag(null);
        this.setContainedBinding(this.bottomSheet);
        this.closeButton.setTag(null);
        this.infoButton.setTag(null);
        this.flyerLoadingBinding = (FlyerLoadingBinding) objects[14];
        this.setContainedBinding(this.flyerLoadingBinding);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.zoomPager.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        this.setRootTag(view);
        // Schedules the first full pass; the views show no view-model data until executeBindings
        // runs.
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to BR._all, the whole-object change, by OR-ing its slot's
     * bit under the lock and returning true; any specific property id returns false and is
     * ignored. This one serves slot 9, which executeBindings registers with the layer model's
     * next-flyer subtitle field.
     */
    private boolean onChangeTitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 3: executeBindings registers the layer model's next-flyer title field here, and its
     * value is written to dateText.
     */
    private boolean onChangeSubtitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBottomSheetBinding(CheckableItemBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeToolbarBinding(ToolbarScreenBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5: the main view model's page label LiveData, whose value is written to titleText.
     */
    private boolean onChangePageLabel(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0: the isLoading LiveData whose value is pushed into the loading include.
     */
    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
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
     * Slot 2: a second registration of isLoading; its bit 4 belongs to mask 53252, which
     * recomputes the expanded and collapsed visibilities.
     */
    private boolean onChangeFavorite(LiveData<Boolean> liveData, int fieldId) {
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
     * Slot 4: the getShowControls LiveData that sets the coordinator's visibility.
     */
    private boolean onChangeVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 7: the getFlyerTitle LiveData, whose value is written to priceText.
     */
    private boolean onChangeDate(LiveData<String> liveData, int fieldId) {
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
     * Slot 10: the sheet view model's content state; bit 1024 is in the mask of every nested
     * layer-model field, so a new PreviewLayerModel makes all four be re-read and re-registered.
     */
    private boolean onChangeFlyerState(LiveData<PreviewLayerModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 6: the layer model's isVisible flag, which sets infoButton's visibility.
     */
    private boolean onChangeFlag(ObservableBoolean observable, int fieldId) {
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
     * Slot 1: the layer model's getNextFlyerIsVisible flag, which sets contentRoot's visibility.
     */
    private boolean onChangeShown(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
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
        return this.bottomSheet.hasPendingBindings()
                || this.toolbar.hasPendingBindings()
                || this.flyerLoadingBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-refresh bit 32768 instead of OR-ing, and that bit
            // is in every mask built from setter and slot bits, so the next pass recomputes and
            // rewrites everything.
            this.dirtyFlags = 32768L;
        }
        // Included bindings keep their own flags, so each is invalidated separately.
        this.bottomSheet.invalidateAll();
        this.toolbar.invalidateAll();
        this.flyerLoadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FlyerDetailViewModel) variable);
        }
        else if (BR.sheetViewModel == variableId) {
            setSheetViewModel((FlyerDetailViewModel2) variable);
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
                return this.onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeShown((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeFavorite((LiveData<Boolean>) object, fieldId);
            case 3:
                return this.onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 5:
                return this.onChangePageLabel((LiveData<String>) object, fieldId);
            case 6:
                return this.onChangeFlag((ObservableBoolean) object, fieldId);
            case 7:
                return this.onChangeDate((LiveData<String>) object, fieldId);
            case 8:
                return this.onChangeToolbarBinding((ToolbarScreenBinding) object, fieldId);
            case 9:
                return this.onChangeTitleText((ObservableField<String>) object, fieldId);
            case 10:
                return this.onChangeFlyerState((LiveData<PreviewLayerModel>) object, fieldId);
            case 11:
                return this.onChangeBottomSheetBinding((CheckableItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bottomSheet.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.flyerLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setExpanded(final Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final FlyerDetailViewModel viewModel) {
        // Bit 16384 is in 49152, which forms the base of every main-view-model mask, so a new
        // model re-reads loading, controls, page label and title.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSheetViewModel(final FlyerDetailViewModel2 sheetViewModel) {
        // Bit 8192 is in 41984, the base of the four layer-model masks, so a new sheet view model
        // re-registers the content state and all nested fields.
        this.mSheetViewModel = sheetViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        this.notifyPropertyChanged(BR.sheetViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Takes and clears the flags in one locked step, so a change arriving during the pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Boolean currentExpanded = this.mExpanded;
        FlyerDetailViewModel2 currentSheetViewModel = this.mSheetViewModel;
        FlyerDetailViewModel currentViewModel = this.mViewModel;
        // Nonzero when a full refresh (32768) or an expanded change (4096) is pending.
        long expandedDirty = dirty & 36864L;
        boolean isExpanded;
        float bottomMargin;
        if (expandedDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset expanded value behaves as
            // collapsed.
            isExpanded = ViewDataBinding.safeUnbox(currentExpanded);

            if (expandedDirty != 0L) {
                if (isExpanded) {
                    dirty |= 131072L;
                } else {
                    dirty |= 65536L;
                }
            }

            // getDimension returns pixels; expanded=true picks the expanded bottom margin,
            // anything else the collapsed one.
            bottomMargin = this.zoomPager.getResources().getDimension(isExpanded ? DimenIds.expandedBottomMargin : DimenIds.collapsedBottomMargin);
        } else {
            bottomMargin = 0.0F;
            isExpanded = false;
        }

        boolean contentShown;
        String dateValue;
        boolean infoShown;
        String subtitleValue;
        // 42570 = 32768 | 8192 | 1024 plus slot bits 512, 64, 8 and 2, so a change in any of the
        // four nested fields reads the content state once for all of them.
        if ((dirty & 42570L) != 0L) {
            LiveData<PreviewLayerModel> contentState = currentSheetViewModel != null ? currentSheetViewModel.getContentState() : null;
            // Re-registering on each such pass moves the observer to the current sheet view
            // model's LiveData; passing null drops the registration for slot 10.
            this.updateLiveDataRegistration(10, contentState);
            PreviewLayerModel layerModel = contentState != null ? contentState.getValue() : null;
            // Each inner mask is 41984 plus one slot bit, here 41986 for slot 1; a null view
            // model, LiveData or layer model falls back to false or null.
            if ((dirty & 41986L) != 0L) {
                ObservableBoolean titleFlag = layerModel != null ? layerModel.getNextFlyerIsVisible() : null;
                // Observing the nested flag itself lets later toggles rebind even when the content
                // state still holds the same layer model.
                this.updateRegistration(1, titleFlag);
                if (titleFlag != null) {
                    contentShown = titleFlag.get();
                } else {
                    contentShown = false;
                }
            } else {
                contentShown = false;
            }

            // 41992 = 41984 | 8 for slot 3.
            if ((dirty & 41992L) != 0L) {
                ObservableField<String> dateField = layerModel != null ? layerModel.getNextFlyerTitle() : null;
                this.updateRegistration(3, dateField);
                if (dateField != null) {
                    dateValue = dateField.get();
                } else {
                    dateValue = null;
                }
            } else {
                dateValue = null;
            }

            // 42048 = 41984 | 64 for slot 6.
            if ((dirty & 42048L) != 0L) {
                ObservableBoolean visibleFlag = layerModel != null ? layerModel.isVisible() : null;
                this.updateRegistration(6, visibleFlag);
                if (visibleFlag != null) {
                    infoShown = visibleFlag.get();
                } else {
                    infoShown = false;
                }
            } else {
                infoShown = false;
            }

            // 42496 = 41984 | 512 for slot 9; this value is written to subtitleText.
            if ((dirty & 42496L) != 0L) {
                ObservableField<String> subtitleField = layerModel != null ? layerModel.getNextFlyerSubtitle() : null;
                this.updateRegistration(9, subtitleField);
                if (subtitleField != null) {
                    subtitleValue = subtitleField.get();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
        } else {
            infoShown = false;
            contentShown = false;
            subtitleValue = null;
            dateValue = null;
        }

        boolean loading;
        boolean notLoading;
        boolean controlsVisible;
        String pageLabel;
        String flyerTitle;
        // 53429 = 49152 | 4096 | 128 | 32 | 16 | 4 | 1; the expanded bit is included because the
        // visibility block below needs notLoading whenever expanded changes.
        if ((dirty & 53429L) != 0L) {
            if ((dirty & 49153L) != 0L) {
                LiveData<Boolean> isLoading = currentViewModel != null ? currentViewModel.isLoading() : null;
                this.updateLiveDataRegistration(0, isLoading);
                loading = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
            } else {
                loading = false;
            }

            // 53252 = 49152 | 4096 | 4: notLoading is recomputed when the view model, full
            // refresh, expanded flag or slot 2 changes.
            long loadingDirty = dirty & 53252L;
            if (loadingDirty != 0L) {
                LiveData<Boolean> isLoadingForVisibility = currentViewModel != null ? currentViewModel.isLoading() : null;
                this.updateLiveDataRegistration(2, isLoadingForVisibility);
                // A null view model or value unboxes to false, which makes notLoading true.
                notLoading = !ViewDataBinding.safeUnbox(isLoadingForVisibility != null ? isLoadingForVisibility.getValue() : null);
                if (loadingDirty != 0L) {
                    if (notLoading) {
                        // Not loading ORs in 2621440 (2097152 | 524288), which opens the
                        // collapsed-visibility block below; loading ORs in 1310720 instead, which
                        // that block does not test.
                        dirty |= 2621440L;
                    } else {
                        dirty |= 1310720L;
                    }
                }
            } else {
                notLoading = false;
            }

            // 49168 = 49152 | 16 for slot 4.
            if ((dirty & 49168L) != 0L) {
                LiveData<Boolean> showControls = currentViewModel != null ? currentViewModel.getShowControls() : null;
                this.updateLiveDataRegistration(4, showControls);
                controlsVisible = ViewDataBinding.safeUnbox(showControls != null ? showControls.getValue() : null);
            } else {
                controlsVisible = false;
            }

            // 49184 = 49152 | 32 for slot 5.
            if ((dirty & 49184L) != 0L) {
                LiveData<String> pageLabelData = currentViewModel != null ? currentViewModel.getPageLabel() : null;
                this.updateLiveDataRegistration(5, pageLabelData);
                if (pageLabelData != null) {
                    pageLabel = pageLabelData.getValue();
                } else {
                    pageLabel = null;
                }
            } else {
                pageLabel = null;
            }

            // 49280 = 49152 | 128 for slot 7.
            if ((dirty & 49280L) != 0L) {
                LiveData<String> flyerTitleData = currentViewModel != null ? currentViewModel.getFlyerTitle() : null;
                this.updateLiveDataRegistration(7, flyerTitleData);
                if (flyerTitleData != null) {
                    flyerTitle = flyerTitleData.getValue();
                } else {
                    flyerTitle = null;
                }
            } else {
                flyerTitle = null;
            }
        } else {
            notLoading = false;
            controlsVisible = false;
            flyerTitle = null;
            loading = false;
            pageLabel = null;
        }

        boolean collapsedVisible;
        // Reached only when this pass found notLoading true, so expanded is re-read here even if
        // its own bit was not dirty.
        if ((dirty & 2621440L) != 0L) {
            isExpanded = ViewDataBinding.safeUnbox(currentExpanded);

            if ((dirty & 36864L) != 0L) {
                dirty |= isExpanded ? 131072L : 65536L;
            }

            if ((dirty & 2097152L) != 0L) {
                // collapsedVisible is the inverse of expanded: expanded=false while not loading
                // gives true.
                collapsedVisible = !isExpanded;
            } else {
                collapsedVisible = false;
            }
        } else {
            collapsedVisible = false;
        }

        long visibilityDirty = dirty & 53252L;
        if (visibilityDirty != 0L) {
            // Loading forces both results false, hiding composeView, expandedContainer and
            // closeButton together; not loading with expanded=true shows composeView and hides the
            // other two.
            if (!notLoading) {
                isExpanded = false;
            }

            if (!notLoading) {
                collapsedVisible = false;
            }
        } else {
            isExpanded = false;
            collapsedVisible = false;
        }

        // Flag 32768 is only set by invalidateAll().
        if ((dirty & 32768L) != 0L) {
            this.toolbar.setChecked(Boolean.TRUE);
        }

        if ((dirty & 41986L) != 0L) {
            // Uses the next-flyer visibility flag read from the layer model.
            ViewAdapters.applyVisibilityCondition(this.contentRoot, contentShown, null);
        }

        if (visibilityDirty != 0L) {
            ViewAdapters.applyVisibilityCondition(this.expandedContainer, collapsedVisible, null);
            ViewAdapters.applyVisibilityCondition(this.composeView, isExpanded, null);
            ViewAdapters.applyVisibilityCondition(this.closeButton, collapsedVisible, null);
        }

        if ((dirty & 49168L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.coordinator, controlsVisible, null);
        }

        if ((dirty & 42048L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.infoButton, infoShown, null);
        }

        if ((dirty & 49153L) != 0L) {
            // Hands the loading value to the included loading binding, which binds it when
            // executeBindingsOn runs below.
            this.flyerLoadingBinding.setLoading(loading);
        }

        if ((dirty & 49184L) != 0L) {
            // The page label from slot 5 goes into titleText.
            TextViewBindingAdapter.setText(this.titleText, pageLabel);
        }

        if ((dirty & 42496L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }

        if ((dirty & 41992L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }

        if ((dirty & 49280L) != 0L) {
            // The getFlyerTitle value from slot 7 goes into priceText.
            TextViewBindingAdapter.setText(this.priceText, flyerTitle);
        }

        if ((dirty & 36864L) != 0L) {
            // Uses the same condition as the margin computation at the top, so the 0 fallback
            // never reaches the pager.
            ViewAdapters.applyBottomMargin(this.zoomPager, bottomMargin);
        }

        // Included bindings execute after this binding's own writes, so values pushed into them in
        // this pass, such as the loading flag, take effect now.
        ViewDataBinding.executeBindingsOn(this.bottomSheet);
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.flyerLoadingBinding);
    }

    static {
        // One entry per mapped slot, 20 in all.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // The root view (index 0) includes the toolbar layout at slot 12 and the loading layout at
        // slot 14.
        INCLUDES.setIncludes(0, new String[]{"view_toolbar", "layout_flyer_loading"}, new int[]{12, 14}, new int[]{flyer.LayoutIds.toolbar, flyer.LayoutIds.flyerLoading});
        // View index 2, which the constructor casts to CoordinatorLayout, includes the bottom
        // sheet layout at slot 13.
        INCLUDES.setIncludes(2, new String[]{"layout_bottom_sheet_flyer_detail"}, new int[]{13}, new int[]{flyer.LayoutIds.bottomSheet});
        sparseViewIds = new SparseIntArray();
        // These five ids fill slots 15 to 19, which the constructor casts to an image view, a
        // RecyclerView, a plain View, an image view and a text view.
        sparseViewIds.put(flyer.R.id.close_button, 15);
        sparseViewIds.put(flyer.R.id.pages_list, 16);
        sparseViewIds.put(flyer.R.id.separator, 17);
        sparseViewIds.put(flyer.R.id.back_button, 18);
        sparseViewIds.put(flyer.R.id.validity_text, 19);
    }
}
