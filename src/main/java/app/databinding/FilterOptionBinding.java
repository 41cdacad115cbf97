/*
 * Abstract binding for one filter option item. It stores the bound option model, offers inflate
 * methods for the option item layout, and leaves setFilterOption to subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel;

public abstract class FilterOptionBinding extends ViewDataBinding {
    @Nullable
    protected FilterOptionModel filterOption;

    /**
     * No views are exposed here; subclasses keep their own references.
     */
    protected FilterOptionBinding(Object _bindingComponent, View _root, int _internalFieldCount
        ) {
        super(_bindingComponent, _root, _internalFieldCount);
    }

    public static FilterOptionBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static FilterOptionBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the inflated layout's binding class extends this one.
        return (FilterOptionBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.ResourceIdsFirst.filterOptionItem, root, attachToRoot, component);
    }

    /**
     * Implementations store the option and schedule a rebind.
     */
    public abstract void setFilterOption(@Nullable FilterOptionModel filterOption);
}
