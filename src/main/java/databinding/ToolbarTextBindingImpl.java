/*
 * Wires the toolbar-text layout to its binding: the root LinearLayout, an included toolbar binding
 * and a title view found by id. The binding has no variables of its own, so a binding pass only
 * clears the dirty bits and forwards to the toolbar include. Bit 0x1 belongs to the toolbar local
 * field and 0x2 marks invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.hashmap.LayoutIds;
import app.resource.ids.BindingVariableIds;
import app.resource.ids.ChildViewIds;
import app.ui.binding4.ToolbarScreenBinding;

public class ToolbarTextBindingImpl extends ToolbarTextBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Three slots: the root at slot 0 includes the toolbar at slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"view_toolbar"}
                , new int[]{1}
                , new int[]{LayoutIds.LAYOUT_VIEW_TOOLBAR});
        sViewsWithIds = new SparseIntArray();
        // The title carries no binding tag, so it is found by id and placed in slot 2.
        sViewsWithIds.put(ChildViewIds.TOOLBAR_TITLE, 2);
    }

    public ToolbarTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local-field count and matches the single onFieldChange case.
        super(bindingComponent, root, 1
                , (ToolbarScreenBinding) bindings[1]
                , (TextView) bindings[2]
        );
        // Marks every bit dirty until invalidateAll below sets 0x2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root container.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has its own bits left or if the toolbar include has pending
        // work.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((ToolbarScreenBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarModel(ToolbarScreenBinding ToolbarModel, int fieldId) {
        // Only an ALL_FIELDS notification marks bit 0x1; any other field id returns false.
        if (fieldId == BindingVariableIds.ALL_FIELDS) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded, so the toolbar include observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being checked, because the only work is running the
        // toolbar's pending bindings.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
