/*
 * Holds the views of a chip-group layout, a ChipGroup inside a LinearLayout, together with the
 * Dimension it displays. A concrete subclass supplies setViewModel, and the static inflate methods
 * build an instance from the layout resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.product.model.Dimension;
import app.resource.ids.BrandLinkIds;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;
    public final LinearLayout container;

    /**
     * Protected, so the subclass's setViewModel can store the Dimension here and executeBindings
     * can read it.
     */
    protected Dimension viewModel;

    protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.container = container;
    }

    public abstract void setViewModel(Dimension viewModel);

    public static ChipGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the library's default binding component from DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChipGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the layout behind BrandLinkIds.chipGroup is bound to a
        // ChipGroupBinding subclass; otherwise it throws ClassCastException.
        return (ChipGroupBinding) ViewDataBinding.inflateInternal(inflater, BrandLinkIds.chipGroup, parent, attachToParent, bindingComponent);
    }
}
