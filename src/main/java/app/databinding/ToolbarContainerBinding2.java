/*
 * Binding for a container that includes a toolbar layout and holds a Compose view. It has no
 * variables of its own, so its only work is to track the included toolbar binding and pass rebinds
 * and the lifecycle owner on to it. Bit 1 marks a whole-object change reported by the toolbar, and
 * bit 2 marks a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import design.LayoutIds;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ToolbarScreenBinding;

public class ToolbarContainerBinding2 extends ComposeContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The toolbar layout is included in the root at slot 0, and its binding is stored in slot
        // 1.
        includedLayouts.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{LayoutIds.viewToolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the Compose view's id to slot 2 so that mapBindings can find it.
        sparseIntArray.put(ViewIds.composeView, 2);
    }

    public ToolbarContainerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change from the toolbar marks bit 1; other property ids are reported as
     * unhandled.
     */
    private boolean onHomeScreenToolbarChanged(ToolbarScreenBinding toolbarScreenBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so callers flushing this binding see
        // the child's state.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidates the toolbar as well, so a full rebind reaches its views.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as accepted without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onHomeScreenToolbarChanged((ToolbarScreenBinding) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that lifecycle-aware data in the toolbar binding observes with the same
        // owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // With no views of its own to update, rebinding only flushes the toolbar's pending
        // bindings.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private ToolbarContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the toolbar at observable slot 0. The bindings array holds the root
        // container at 0, the toolbar binding at 1 and the Compose view at 2.
        super(bindingComponent, root, 1, (ComposeView) bindings[2], (ConstraintLayout) bindings[0], (ToolbarScreenBinding) bindings[1]);
        this.container.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
}
