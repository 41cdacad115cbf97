/*
 * Keeps the flyer detail screen's views in step with two view models and an expanded flag through
 * one bitmask of pending changes. Setters OR a bit into mDirtyFlags and request a rebind. Observer
 * callbacks OR a bit and return true. executeBindings() then snapshots the mask, reads only the
 * sources whose bits are set, re-registers observers on the current LiveData and observable
 * objects, and writes only the affected views. The three included bindings (bottomSheet, toolbar,
 * loadingLayout) receive every lifecycle, invalidation and execution call, so they bind together
 * with the parent.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.view.ViewUtils;

import com.velvevex.mobile.flyer.ui.fragment.viewpager.FlyerZoomViewPager;

import flyer.BR;
import flyer.R;
import flyer.model.Item;
import flyer.overview.FlyerDetailSheetViewModel;
import flyer.overview.FlyerDetailViewModel;

/**
 * Each observed source and each variable owns one bit of mDirtyFlags. executeBindings() takes and clears the
 * bits, then updates only the views whose mask intersects them.
 */
public class FlyerDetailBindingImpl extends FlyerDetailBinding {

    /**
     * Declares which binding slots hold included layouts. The constructor casts slot 12 to
     * ToolbarScreenBinding for bottomSheet, slot 13 to CheckableItemBinding for toolbar and slot
     * 14 to FlyerLoadingBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15-20, for views that have an id but no bound expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Parent slot 0, the root that the constructor stores as bottomContainer, hosts
        // view_toolbar in slot 12 and layout_flyer_loading in slot 14.
        sIncludes.setIncludes(
                0,
                new String[]{"view_toolbar", "layout_flyer_loading"},
                new int[]{12, 14},
                new int[]{R.layout.view_toolbar, R.layout.layout_flyer_loading});
        // Parent slot 2, the coordinator, hosts the bottom-sheet layout in slot 13.
        sIncludes.setIncludes(
                2,
                new String[]{"layout_bottom_sheet_flyer_detail"},
                new int[]{13},
                new int[]{R.layout.layout_bottom_sheet_flyer_detail}
        );
        // Slots 15-20 are views found by id only. executeBindings() never writes to them, so the constructor
        // leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.close_button, 16);
        sViewsWithIds.put(R.id.pages_list, 17);
        sViewsWithIds.put(R.id.separator, 18);
        sViewsWithIds.put(R.id.back_button, 19);
        sViewsWithIds.put(R.id.validity_text, 20);
    }

    /**
     * Not exposed by the base class, but handled beside the two public includes in hasPendingBindings(), invalidateAll(), setLifecycleOwner()
     * and at the end of executeBindings().
     */
    private final FlyerLoadingBinding loadingLayout;

    /**
     * Bits 0x1-0x800 belong to local fields 0-11 as routed by J. 0x1000 is expanded, 0x2000 is
     * sheetViewModel, 0x4000 is viewModel and 0x8000 is the bit invalidateAll() sets. Bits from 0x10000 up are
     * branch bits that executeBindings() adds while running. The starting value of -1 marks everything until invalidateAll()
     * assigns 0x8000.
     */
    private long mDirtyFlags = -1L;

    public FlyerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, I(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * bindings is indexed by slot, not in the base constructor's parameter order. For example,
     * bottomContainer is slot 0, zoomPager slot 1 and coordinator slot 2.
     */
    private FlyerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // 12 is the local field count. It must cover the localFieldIds 0-11 used in
        // onFieldChange() and executeBindings().
        super(bindingComponent,
                root,
                12,
                (CheckableItemBinding) bindings[13],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[8],
                (CoordinatorLayout) bindings[2],
                (ConstraintLayout) bindings[0],
                (ComposeView) bindings[11],
                (ToolbarScreenBinding) bindings[12],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[19],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[17],
                (View) bindings[15],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[20],
                (View) bindings[18],
                (FlyerZoomViewPager) bindings[1]
        );
        setContainedBinding(this.toolbar);
        // Tags are cleared only on the views that executeBindings() updates.
        this.contentRoot.setTag(null);
        this.expandedContainer.setTag(null);
        this.coordinator.setTag(null);
        this.bottomContainer.setTag(null);
        this.composeView.setTag(null);
        setContainedBinding(this.bottomSheet);
        this.infoButton.setTag(null);
        this.tagContainer.setTag(null);
        // Read from slot 14 here because the base constructor has no parameter for it. It must be
        // assigned before invalidateAll() below, which calls loadingLayout.invalidateAll().
        this.loadingLayout = (FlyerLoadingBinding) bindings[14];
        setContainedBinding(this.loadingLayout);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.zoomPager.setTag(null);
        setRootTag(root);
        // Sets the 0x8000 bit and requests the first pass, so every bound view gets its initial
        // value before any setter runs.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the three includes does.
     * mDirtyFlags is read under the same lock the setters use, while the includes are queried
     * outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending bits. This loses nothing, because 0x8000 appears in
            // every view mask that executeBindings() tests.
            mDirtyFlags = 0x8000L;
        }
        // The includes are invalidated too, so the next pass, which ends by executing them,
        // refreshes their views as well.
        bottomSheet.invalidateAll();
        toolbar.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId must match the index that executeBindings() uses for the same source. Slots 0 and 2 both
        // hold viewModel.getLoading() but set different bits.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeItemEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeItemTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelFlagVisible((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelHeading((LiveData<String>) object, fieldId);
            case 6:
                return onChangeItemFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelFooter((LiveData<String>) object, fieldId);
            case 8:
                return onChangeBottomSheet((ToolbarScreenBinding) object, fieldId);
            case 9:
                return onChangeItemLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 10:
                return onChangeItem((LiveData<Item>) object, fieldId);
            case 11:
                return onChangeToolbar((CheckableItemBinding) object, fieldId);
        }
        // An unknown slot reports no change and marks nothing dirty.
        return false;
    }

    /**
     * Only a BR.all notification marks a bit, here 0x800. Any other fieldId returns false and
     * leaves the mask unchanged. The other onChange helpers follow the same rule.
     */
    private boolean onChangeToolbar(CheckableItemBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x400 is in every item mask (0xa402, 0xa408, 0xa440, 0xa600), so a new Item value re-reads
     * and re-registers all four of its properties.
     */
    private boolean onChangeItem(LiveData<Item> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x200 is tested only by mask 0xa600, so a label change updates subtitleText alone.
     */
    private boolean onChangeItemLabel(androidx.databinding.ObservableField<String> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to each include so that all four bindings observe their LiveData under
     * the same owner.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 0x1000 feeds the zoom margin (mask 0x9000) and the three visibility views (mask 0xd004),
     * which are re-evaluated on the next pass.
     */
    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    /**
     * 0x4000 is in every view-model mask (0xc001, 0xd004, 0xc010, 0xc020, 0xc080), so every
     * view-model source is re-read and re-registered.
     */
    @Override
    public void setViewModel(@Nullable FlyerDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 0x2000 is in 0xa64a and in every item mask, so a new sheet view model re-reads contentState
     * and all item properties.
     */
    @Override
    public void setSheetViewModel(@Nullable FlyerDetailSheetViewModel sheetViewModel) {
        this.mSheetViewModel = sheetViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.sheetViewModel);
        super.requestRebind();
    }

    private boolean onChangeBottomSheet(ToolbarScreenBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80 is tested only by mask 0xc080, which writes priceText.
     */
    private boolean onChangeViewModelFooter(LiveData<String> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40 is tested by mask 0xa440, which sets the tagContainer visibility.
     */
    private boolean onChangeItemFlag(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x20 is tested by mask 0xc020, which writes titleText.
     */
    private boolean onChangeViewModelHeading(LiveData<String> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is tested by mask 0xc010, which sets the coordinator visibility.
     */
    private boolean onChangeViewModelFlagVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 is tested by mask 0xa408, which writes dateText.
     */
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<String> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 comes from the second registration of loading, in slot 2. It falls within mask 0xd004,
     * so a loading change re-evaluates the expandedContainer, composeView and infoButton
     * visibility.
     */
    private boolean onChangeViewModelVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 is tested by mask 0xa402, which sets the contentRoot visibility.
     */
    private boolean onChangeItemEnabled(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x1 is tested by mask 0xc001, which passes the loading value to loadingLayout.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change arriving while executeBindings() runs sets a bit for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are copied to locals once, so every branch of one pass sees the same three
        // values even if a setter runs meanwhile.
        Boolean expanded = mExpanded;
        FlyerDetailSheetViewModel sheetViewModel = mSheetViewModel;
        FlyerDetailViewModel viewModel = mViewModel;

        // 0x9000 is expanded (0x1000) or the invalidateAll() bit (0x8000).
        long expandedFlags = dirtyFlags & 0x9000L;
        boolean expandedValue;
        float zoomPagerMargin;
        // For example, expanded=true picks R.dimen.expanded and adds branch bit 0x20000. A null or
        // false value picks R.dimen.collapsed and adds 0x10000.
        if (expandedFlags != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if (expandedFlags != 0L) {
                if (expandedValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            zoomPagerMargin = this.zoomPager.getResources().getDimension(
                    expandedValue ? R.dimen.expanded : R.dimen.collapsed);
        } else {
            // This zero is never applied, because the margin is written only under the same 0x9000
            // mask.
            zoomPagerMargin = 0.0F;
            expandedValue = false;
        }

        boolean itemEnabled;
        String itemTitle;
        boolean itemFlag;
        String itemLabel;
        // 0xa64a is the invalidateAll() bit, sheetViewModel, contentState, and the label, flag, title and
        // enabled bits. Any of these re-reads the item.
        if ((dirtyFlags & 0xa64aL) != 0L) {
            LiveData<Item> contentState = sheetViewModel != null ? sheetViewModel.getContentState() : null;
            // Slot 10 matches onChangeItem, so replacing the content state's Item sets 0x400 for
            // the next pass.
            updateLiveDataRegistration(10, contentState);

            // With no sheet view model, no content state or no value, item is null and every
            // property below falls back to false or null.
            Item item = contentState != null ? contentState.getValue() : null;
            // Each item property has its own mask, e.g. 0xa402 is the invalidateAll() bit, sheetViewModel,
            // contentState and enabled. A title change (0x8) alone does not re-read enabled.
            if ((dirtyFlags & 0xa402L) != 0L) {
                androidx.databinding.ObservableBoolean itemEnabledObservable = item != null ? item.getEnabled() : null;
                updateRegistration(1, itemEnabledObservable);

                itemEnabled = itemEnabledObservable != null && itemEnabledObservable.h();
            } else {
                itemEnabled = false;
            }
            if ((dirtyFlags & 0xa408L) != 0L) {
                androidx.databinding.ObservableField<String> itemTitleObservable = item != null ? item.getTitle() : null;
                updateRegistration(3, itemTitleObservable);

                itemTitle = itemTitleObservable != null ? itemTitleObservable.h() : null;
            } else {
                itemTitle = null;
            }
            if ((dirtyFlags & 0xa440L) != 0L) {
                androidx.databinding.ObservableBoolean itemFlagObservable = item != null ? item.getFlag() : null;
                updateRegistration(6, itemFlagObservable);

                itemFlag = itemFlagObservable != null && itemFlagObservable.h();
            } else {
                itemFlag = false;
            }
            if ((dirtyFlags & 0xa600L) != 0L) {
                androidx.databinding.ObservableField<String> itemLabelObservable = item != null ? item.getLabel() : null;
                updateRegistration(9, itemLabelObservable);

                itemLabel = itemLabelObservable != null ? itemLabelObservable.h() : null;
            } else {
                itemLabel = null;
            }
        } else {
            itemFlag = false;
            itemEnabled = false;
            itemLabel = null;
            itemTitle = null;
        }

        boolean viewModelLoading;
        boolean viewModelNotLoading;
        boolean viewModelFlagVisible;
        String viewModelHeading;
        String viewModelFooter;
        // 0xd0b5 is the invalidateAll() bit, viewModel, expanded, footer, heading, flagVisible, slot 2 and
        // loading. Expanded is included because the visibility branch below depends on it.
        if ((dirtyFlags & 0xd0b5L) != 0L) {
            // The slot 0 registration feeds only loadingLayout.setLoading.
            if ((dirtyFlags & 0xc001L) != 0L) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(0, loading);

                viewModelLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            } else {
                viewModelLoading = false;
            }
            // 0xd004 adds expanded (0x1000) to the invalidateAll() and viewModel bits, since the three
            // visibility views combine loading with expanded.
            long notLoadingFlags = dirtyFlags & 0xd004L;
            if (notLoadingFlags != 0L) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
                // Registered again in slot 2, so a loading change also sets 0x4 and re-runs the
                // visibility branch, which slot 0 alone would not, since it sets only 0x1.
                updateLiveDataRegistration(2, loading);

                viewModelNotLoading = !ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                // Branch bits: not loading adds 0x200000 and 0x80000, while loading adds 0x100000
                // and 0x40000. Later code tests 0x280000 and 0x200000.
                if (notLoadingFlags != 0L) {
                    if (viewModelNotLoading) {
                        dirtyFlags |= 0x280000L;
                    } else {
                        dirtyFlags |= 0x140000L;
                    }
                }
            } else {
                viewModelNotLoading = false;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData<Boolean> flagVisible = viewModel != null ? viewModel.getFlagVisible() : null;
                updateLiveDataRegistration(4, flagVisible);

                viewModelFlagVisible = ViewDataBinding.safeUnbox(flagVisible != null ? flagVisible.getValue() : null);
            } else {
                viewModelFlagVisible = false;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                LiveData<String> heading = viewModel != null ? viewModel.getHeading() : null;
                updateLiveDataRegistration(5, heading);

                viewModelHeading = heading != null ? heading.getValue() : null;
            } else {
                viewModelHeading = null;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                LiveData<String> footer = viewModel != null ? viewModel.getFooter() : null;
                updateLiveDataRegistration(7, footer);

                viewModelFooter = footer != null ? footer.getValue() : null;
            } else {
                viewModelFooter = null;
            }
        } else {
            viewModelNotLoading = false;
            viewModelFlagVisible = false;
            viewModelFooter = null;
            viewModelLoading = false;
            viewModelHeading = null;
        }

        boolean notExpanded;
        // Entered only when not loading was recorded. For example, loading=false with
        // expanded=false sets 0x200000 and gives notExpanded=true.
        if ((dirtyFlags & 0x280000L) != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x9000L) != 0L) {
                dirtyFlags |= expandedValue ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                notExpanded = !expandedValue;
            } else {
                notExpanded = false;
            }
        } else {
            notExpanded = false;
        }

        // Both visibilities additionally require the view model to be not loading
        long visibilityFlags = dirtyFlags & 0xd004L;
        if (visibilityFlags != 0L) {
            // For example, loading=true passes false to expandedContainer, composeView and
            // infoButton, whatever expanded holds.
            if (!viewModelNotLoading) {
                expandedValue = false;
            }
            if (!viewModelNotLoading) {
                notExpanded = false;
            }
        } else {
            // Outside the mask both values are false, but no visibility view is written then.
            expandedValue = false;
            notExpanded = false;
        }

        // Runs only under the invalidateAll() bit. The toolbar is set unchecked and the info button's touch
        // area widened once, not on later changes.
        if ((dirtyFlags & 0x8000L) != 0L) {
            // Happens only under the invalidateAll() bit, so any state set on the toolbar later is
            // not overwritten by a binding pass.
            this.toolbar.setChecked(Boolean.FALSE);
            ViewUtils.expandTouchArea(this.infoButton, 15f);
        }
        // contentRoot follows item.enabled. For example, a null item passes false.
        if ((dirtyFlags & 0xa402L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.contentRoot,
                    itemEnabled, null);
        }
        // expandedContainer and infoButton share notExpanded, and composeView takes the opposite
        // expanded state. While loading, all three get false.
        if (visibilityFlags != 0L) {
            ViewAdapters.applyVisibilityCondition(this.expandedContainer,
                    notExpanded, null);
            ViewAdapters.applyVisibilityCondition(this.composeView,
                    expandedValue, null);
            ViewAdapters.applyVisibilityCondition(this.infoButton,
                    notExpanded, null);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.coordinator,
                    viewModelFlagVisible, null);
        }
        if ((dirtyFlags & 0xa440L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.tagContainer,
                    itemFlag, null);
        }
        // The slot 0 value goes to the loading include. Its own views update when
        // executeBindingsOn(loadingLayout) runs at the end.
        if ((dirtyFlags & 0xc001L) != 0L) {
            this.loadingLayout.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelHeading);
        }
        if ((dirtyFlags & 0xa600L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, itemLabel);
        }
        if ((dirtyFlags & 0xa408L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, itemTitle);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, viewModelFooter);
        }
        // The margin is written only when it was computed above under the same mask.
        if ((dirtyFlags & 0x9000L) != 0L) {
            ViewAdapters.applyBottomMargin(this.zoomPager,
                    zoomPagerMargin);
        }
        // The includes run last, after the parent's views, and each executes only its own pending
        // work.
        executeBindingsOn(this.bottomSheet);
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.loadingLayout);
    }
}
