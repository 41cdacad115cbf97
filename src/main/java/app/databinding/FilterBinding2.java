/*
 * Base binding for the filter row layout. It holds final references to a container, a button, a
 * nested list and a text view, plus a model slot that subclasses fill in through setFilter. Its
 * static inflate methods inflate the filter item layout and return the binding object that data
 * binding builds for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

import com.velvevex.eci.service.viewstatemodel.FilterModel;

public abstract class FilterBinding2 extends ViewDataBinding {

    /**
     * Slot for the bound filter model, kept for subclasses; nothing in this class reads it.
     */
    protected FilterModel filterModel;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView filterButton;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final AppCompatTextView text;

    /**
     * _localFieldCount sizes the observer slots that ViewDataBinding keeps for observable fields.
     * The view arguments are stored as given and cannot change afterwards.
     */
    protected FilterBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatImageView filterButton, RecyclerView filterList, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.filterButton = filterButton;
        this.filterList = filterList;
        this.text = text;
    }

    public static FilterBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static FilterBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the binding class from the layout id, so the cast holds only when
        // that layout's binding extends this class.
        return (FilterBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIds.ResourceIdsFirst.filterItem, root, attachToRoot, component);
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setFilter(FilterModel filterModel);
}
