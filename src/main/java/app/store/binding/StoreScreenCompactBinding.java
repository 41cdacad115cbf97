/*
 * A compact variant of the store screen binding. It has the same variables, includes and flag
 * scheme as the full screen, but a flatter view tree with no inner coordinator and no sheet
 * container. Setting loading or the store item stores the value on the base, sets a dirty bit and
 * requests a rebind. executeBindings passes changed values to two includes and then runs the
 * pending bindings of all three includes. Invalidation, pending checks and the lifecycle owner are
 * fanned out to every include.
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

public class StoreScreenCompactBinding extends StoreScreenBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0 holds the toolbar include at 2, and the coordinator at 1
        // holds both bottom-sheet includes (list at 3, detail at 4). Slots 5 to 7 are id-only
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,new String[] {"view_toolbar"},new int[] {2},new int[] {FinderBindingIds.view_toolbar});
        sIncludes.setIncludes(1,new String[] {"layout_bottom_sheet_store_list","layout_bottom_sheet_store_detail"},new int[] {3, 4},new int[] {FinderBindingIds.layout_bottom_sheet_store_list, FinderBindingIds.layout_bottom_sheet_store_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.sheetDetailContainer, 5);
        sViewsWithIds.put(Id.editFab, 6);
        sViewsWithIds.put(Id.addFab, 7);
    }

    /**
     * The bits match the full screen: 0x1 list include, 0x2 detail include, 0x4 toolbar include,
     * 0x8 loading, 0x10 store item, 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;

    public StoreScreenCompactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
        // Each include keeps its own dirty state, so pending work in any of them makes the screen
        // pending.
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
                // This assigns rather than ORs, so earlier bits are replaced. 0x20 still satisfies
                // both masks in executeBindings.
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
        // Each include gets the same owner, so LiveData it binds follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetDetailInclude.setLifecycleOwner(lifecycleOwner);
        bottomSheetListInclude.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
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
            // Copying and clearing under one lock means a setter that runs mid-pass leaves its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Boolean loading = this.loading;
        final CountryBoundsViewModel storeItem = this.storeItem;
        // Example: after only setLoading(true), the flags are 0x8. 0x8 & 0x28 is nonzero, so
        // loading is passed down. 0x8 & 0x30 is zero, so the item block is skipped.
        if ((dirtyFlags & 0x28L) != 0) {
            toolbarInclude.setLoading(loading);
            bottomSheetListInclude.setLoading(loading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            toolbarInclude.setStoreItem(storeItem);
            bottomSheetListInclude.setStoreItem(storeItem);
        }
        // The includes run their own pending bindings in this pass, after receiving the values set
        // above.
        executeBindingsOn(bottomSheetDetailInclude);
        executeBindingsOn(bottomSheetListInclude);
        executeBindingsOn(toolbarInclude);
    }

    private StoreScreenCompactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The argument order matches the full screen, but sheetContainer is null because this
        // layout maps no such view.
        super(bindingComponent, root, 3
            , (StoreDetailLayout) bindings[4]
            , (StoreListLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (CoordinatorLayout) bindings[1]
            , (FloatingActionButton) bindings[7]
            , (FloatingActionButton) bindings[6]
            , (FrameLayout) null
            , (FrameLayout) bindings[5]
            , (ToolbarScreenBinding) bindings[2]
        );
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.bottomSheetListInclude);
        this.rootLayout.setTag(null);
        this.coordinator.setTag(null);
        setContainedBinding(this.bottomSheetDetailInclude);
        setRootTag(root);
        // The first full bind covers this screen and all three includes.
        invalidateAll();
    }
}
