/*
 * Binds the main store screen: a toolbar include and two bottom-sheet includes inside nested
 * layouts, plus a container and floating buttons that are located by id only. The loading flag and
 * the selected store item are stored on the base and marked in dirtyFlags. On the next
 * executeBindings they are passed to two of the includes, and then each include runs its own
 * pending bindings. Invalidation, pending checks and the lifecycle owner are fanned out to all
 * three includes.
 */
package app.store.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ToolbarScreenBinding;
import res.BR;
import res.FinderBindingIds;
import res.Id;
import store.availability.map.CountryBoundsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StoreScreenBinding extends StoreScreenBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slots 1, 2 and 3 each hold one include (toolbar at 4, store list at 5, store
        // detail at 6), and slots 7 to 9 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,new String[] {"view_toolbar"},new int[] {4},new int[] {FinderBindingIds.view_toolbar});
        sIncludes.setIncludes(2,new String[] {"layout_bottom_sheet_store_list"},new int[] {5},new int[] {FinderBindingIds.layout_bottom_sheet_store_list});
        sIncludes.setIncludes(3,new String[] {"layout_bottom_sheet_store_detail"},new int[] {6},new int[] {FinderBindingIds.layout_bottom_sheet_store_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.sheetDetailContainer, 7);
        sViewsWithIds.put(Id.editFab, 8);
        sViewsWithIds.put(Id.addFab, 9);
    }

    // views
    @NonNull
    private final CoordinatorLayout innerCoordinator;

    /**
     * Bits: 0x1 list include, 0x2 detail include, 0x4 toolbar include, 0x8 loading, 0x10 store
     * item, 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;

    public StoreScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private boolean onChangeToolbar(ToolbarScreenBinding toolbarInclude, int localFieldId) {
        // Only a change to the whole include (BR._all) is recorded. Other ids return false.
        if (localFieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomSheetList(StoreListLayout bottomSheetListInclude, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomSheetDetail(StoreDetailLayout bottomSheetDetailInclude, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Each include keeps its own dirty state, so pending work in any of them makes the whole
        // screen pending.
        if (bottomSheetDetailInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetListInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of both masks used in executeBindings (0x28 and 0x30), so both
                // variables are pushed down again.
                dirtyFlags = 0x20L;
        }
        bottomSheetDetailInclude.invalidateAll();
        bottomSheetListInclude.invalidateAll();
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // loading and storeItem are the only variables handled. Any other id returns false.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.storeItem == variableId) {
            setStoreItem((CountryBoundsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id selects a handler, which casts the changed object to the include type
        // expected for that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheetList((StoreListLayout) object, fieldId);
            case 1 :
                return onChangeBottomSheetDetail((StoreDetailLayout) object, fieldId);
            case 2 :
                return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetDetailInclude.setLifecycleOwner(lifecycleOwner);
        bottomSheetListInclude.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // The field is written before the lock. The bit is set under the lock because
        // executeBindings reads and clears dirtyFlags while holding it.
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setStoreItem(@Nullable CountryBoundsViewModel storeItem) {
        this.storeItem = storeItem;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.storeItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Boolean loading = this.loading;
        final CountryBoundsViewModel storeItem = this.storeItem;
        // 0x28 is the loading bit 0x8 plus the invalidation bit 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            toolbarInclude.setLoading(loading);
            bottomSheetListInclude.setLoading(loading);
        }
        // 0x30 is the store-item bit 0x10 plus 0x20. Example: after only setStoreItem, the flags
        // are 0x10, so this block runs and the loading block is skipped.
        if ((dirtyFlags & 0x30L) != 0) {
            toolbarInclude.setStoreItem(storeItem);
            bottomSheetListInclude.setStoreItem(storeItem);
        }
        // Runs each include's pending bindings within this pass, so values set just above appear
        // without waiting for another frame.
        executeBindingsOn(bottomSheetDetailInclude);
        executeBindingsOn(bottomSheetListInclude);
        executeBindingsOn(toolbarInclude);
    }

    private StoreScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 3 gives one observer slot to each include.
        super(bindingComponent, root, 3
            , (StoreDetailLayout) bindings[6]
            , (StoreListLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (CoordinatorLayout) bindings[2]
            , (FloatingActionButton) bindings[9]
            , (FloatingActionButton) bindings[8]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (ToolbarScreenBinding) bindings[4]
        );
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.bottomSheetListInclude);
        this.rootLayout.setTag(null);
        this.coordinator.setTag(null);
        this.sheetContainer.setTag(null);
        // Only this subclass keeps the inner coordinator, because the compact layout maps no such
        // view.
        this.innerCoordinator = (CoordinatorLayout) bindings[3];
        this.innerCoordinator.setTag(null);
        setContainedBinding(this.bottomSheetDetailInclude);
        setRootTag(root);
        // The first full bind covers this screen and all three includes.
        invalidateAll();
    }
}
