/*
 * Binding for a list screen made of a root FrameLayout, a RecyclerView and an included progress
 * layout. It has no variables of its own. Bit 1 marks a change in the included binding (slot 0),
 * and bit 2 marks full invalidation. Only a full invalidation sets the include's progress to
 * shown, and every pass flushes the include's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ProgressBinding;
import app.core.ResourceIds2.LayoutIds;

public class ProgressListBinding extends ListScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Three views: the root at index 0 includes the progress layout at index 1, and the
        // RecyclerView sits at index 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_progress_databinding"}, new int[]{1}, new int[]{LayoutIds.layout_progress_databinding});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.recyclerView, 2);
    }

    public ProgressListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the included ProgressBinding; a whole-binding change marks bit 1 so a rebind is
     * scheduled.
     */
    private boolean onProgressChanged(ProgressBinding progressBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or the include has its own.
        return this.loadingInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The include keeps separate flags, so it is invalidated explicitly.
        this.loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onProgressChanged((ProgressBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full invalidation sets the progress to shown; passes caused by bit 1 leave the
        // include's value alone.
        if ((dirtyFlags & 2) != 0) {
            this.loadingInclude.setShowProgress(Boolean.TRUE);
        }
        // Runs every pass so changes pending in the include are applied too.
        ViewDataBinding.executeBindingsOn(this.loadingInclude);
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 for the single include slot.
        super(bindingComponent, view, 1, (FrameLayout) bindings[0], (ProgressBinding) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootFrame.setTag(null);
        // Registers the include as a child binding so its changes reach onFieldChange via slot 0.
        setContainedBinding(this.loadingInclude);
        setRootTag(view);
        invalidateAll();
    }
}
