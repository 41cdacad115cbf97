/*
 * Declares the typed base binding for the filter item layout: five view references set once by the
 * constructor, a FilterModel variable that a concrete subclass binds through setFilterModel, and
 * static inflate helpers for LayoutRes.item_filter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutRes;

import com.velvevex.eci.service.viewstatemodel.FilterModel;

public abstract class FilterItemBinding2 extends ViewDataBinding {
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout layout;
    protected FilterModel mFilterModel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    public abstract void setFilterModel(FilterModel filterModel);

    /**
     * The int goes to ViewDataBinding as the count of observable local field slots.
     */
    protected FilterItemBinding2(Object obj, View view, int i, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.layout = constraintLayout;
        this.closeIcon = appCompatImageView;
        this.checkIcon = appCompatImageView2;
        this.titleText = appCompatTextView;
        this.valueText = appCompatTextView2;
    }

    public static FilterItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the global default DataBindingComponent; z set to true attaches the inflated view
        // to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The data binding runtime inflates item_filter and creates the binding class registered
        // for it; obj is the component.
        return (FilterItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes.item_filter, viewGroup, z, obj);
    }
}
