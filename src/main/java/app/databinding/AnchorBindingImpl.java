/*
 * Binds the anchor row, whose layout has one view and no variables or observed fields, so each
 * binding hook either does nothing or reports that nothing is pending or handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_product_overview_anchor: only the root, an empty row that marks where the list
 * scrolls to for its anchor. It binds nothing.
 */
public class AnchorBindingImpl extends AnchorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AnchorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot holds the root alone. No includes and no id-mapped views exist.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil can find this binding from the view later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Schedules executeBindings, which is empty here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
