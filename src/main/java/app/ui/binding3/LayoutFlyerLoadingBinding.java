/*
 * Toggles the root of layout_flyer_loading from a plain boolean: setLoading marks the binding
 * dirty and requests a rebind, and executeBindings applies the visibility to the root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ViewAdapters;

/** Shows layout_flyer_loading while loading is set. */
public class LayoutFlyerLoadingBinding extends FlyerLoadingBinding {
    private long dirtyFlags = -1L;

    public LayoutFlyerLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The mapped array is not kept, because only the root view is used.
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == flyer.BR.loading) {
            // A null Boolean unboxes to false, which hides the indicator.
            setLoading(ViewDataBinding.safeUnbox((Boolean) variable));
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (zero local fields), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewAdapters.applyVisibilityCondition(getRoot(), loading, null);
    }
}
