/*
 * Abstract base for the loading indicator's binding: subclasses decide how setLoading redraws, and
 * getLoading returns the last value kept in the shared loading field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding base of layout_flyer_loading, the flyer overview's loading indicator. */
public abstract class FlyerLoadingBinding extends ViewDataBinding {
    protected boolean loading;

    protected FlyerLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLoading(boolean loading);

    public boolean getLoading() {
        return loading;
    }
}
