/*
 * Binds a store list layout whose only bound content is an included empty-state layout. The
 * recycler view and the frame container are only located. The include is registered as local field
 * 0, and its changes set bit 0x1. invalidateAll sets 0x2 and also invalidates the include.
 * executeBindings has no expressions of its own: it clears the flags and runs the include's
 * pending bindings. The lifecycle owner is passed down to the include.
 */
package app.store.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.BR;
import res.FinderBindingIds;
import res.Ids;

public class StoreListBinding extends StoreListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the container at 0 holds the empty-state include at 1, and the recycler
        // view is found by id at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,new String[] {"layout_empty_store_list"},new int[] {1},new int[] {FinderBindingIds.layout_empty_store_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.recyclerView, 2);
    }

    /**
     * Starts at -1, so pending work is reported until the first bind.
     */
    private long dirtyFlags = -1L;

    public StoreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeEmptyState(EmptyStoreListBinding emptyState, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        // The include tracks its own dirty state, so its pending work keeps this binding pending.
        if (emptyStateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags. The include is invalidated too, because it tracks its own
                // dirty state.
                dirtyFlags = 0x2L;
        }
        emptyStateInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the empty-state include, which is linked in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((EmptyStoreListBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so anything it observes follows the same lifecycle.
        emptyStateInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no expression here depends on them.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(emptyStateInclude);
    }

    private StoreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 leaves one observer slot for the include.
        super(bindingComponent, root, 1
            , (EmptyStoreListBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (FrameLayout) bindings[0]
        );
        setContainedBinding(this.emptyStateInclude);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
