/*
 * Concrete binding for the compose-toolbar layout, mapping a root RelativeLayout, an included
 * view_toolbar binding and a ComposeView. It has no variables of its own and binds nothing itself.
 * Its pass only clears the pending bits and runs the nested toolbar binding. hasPendingBindings,
 * invalidateAll and setLifecycleOwner all forward to that toolbar, so the two behave as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.ResourceIds;
import app.core.ResourceIds2;
import app.ui.binding4.ToolbarScreenBinding;

public class ToolbarBinding extends ComposeToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1: the included toolbar reported a change; bit 2: invalidateAll.
     */
    private long dirtyFlags;
    static {
        // Three slots: the root at slot 0, which includes view_toolbar at slot 1, and the
        // ComposeView found by view id at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{ResourceIds2.LayoutIds.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.composeView, 2);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeToolbarState(ToolbarScreenBinding binding, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                // Any BR._all change of the included toolbar marks pending work and returns true
                // so a rebind follows; other field ids are ignored.
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the nested toolbar counts as pending here, since it is bound from this
        // binding's pass.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        // The nested toolbar is invalidated too, so the rebind below redraws it fully.
        this.toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbarState((ToolbarScreenBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so anything it observes follows the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view of this binding depends on the flags; clearing them lets hasPendingBindings
            // report false once the toolbar is bound too.
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching case 0 in onFieldChange; slots are cast in the order
        // ComposeView, root layout, toolbar binding.
        super(bindingComponent, root, 1, (ComposeView)bindings[2], (RelativeLayout)bindings[0], (ToolbarScreenBinding)bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // setContainedBinding makes the toolbar's rebind requests go through this binding.
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        this.invalidateAll();


    }
}
