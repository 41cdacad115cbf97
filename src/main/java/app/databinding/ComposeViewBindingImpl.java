/*
 * Maps the compose view layout's root ConstraintLayout and its ComposeView, and does nothing else
 * when bindings run. There are no variables and no observed fields. dirtyFlags therefore only
 * records whether the pass requested by invalidateAll has run yet, and executeBindings just clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ComposeViewBindingImpl extends ComposeViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ComposeView is found by its id at slot 1; slot 0 is the root layout.
        sViewsWithIds.put(ViewIds.composeView, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Only bit 0x1 is used, and it is set by invalidateAll. hasPendingBindings reports true until
     * the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ComposeViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private ComposeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[1]);
        // The root layout is kept in a private field. Only the ComposeView is exposed through the
        // base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write. Zeroing the flags is all that marks the
            // pass as done.
            dirtyFlags = 0;
        }
    }
}
