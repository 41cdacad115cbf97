/*
 * Abstract binding base for a filter option layout. It exposes minimum and maximum inputs, a range
 * slider, two labels and a divider as public fields, plus the option model that a subclass binds.
 * The three-argument inflate passes the default binding component to the four-argument form, which
 * inflates LayoutIds.filterOption through the data binding library and casts the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.google.android.material.slider.RangeSlider;
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel;

public abstract class FilterOptionBinding2 extends ViewDataBinding {

    protected FilterOptionModel filterOption;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatEditText minInput;

    public final AppCompatEditText maxInput;

    public final RangeSlider priceSlider;

    public final AppCompatTextView minLabel;

    public final AppCompatTextView maxLabel;

    public final View divider;

    protected FilterOptionBinding2(
            Object component,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            AppCompatEditText minInput,
            AppCompatEditText maxInput,
            RangeSlider priceSlider,
            AppCompatTextView minLabel,
            AppCompatTextView maxLabel,
            View divider) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.priceSlider = priceSlider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.divider = divider;
    }

    /**
     * Subclasses decide how a new option model is stored and pushed to the views.
     */
    public abstract void setFilterOption(FilterOptionModel FilterOption);
    public static FilterOptionBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // With no explicit component, the one installed through DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterOptionBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // The cast relies on data binding having generated a subclass of this type for
        // LayoutIds.filterOption; otherwise it throws ClassCastException.
        return (FilterOptionBinding2) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.filterOption,
                root,
                attachToRoot,
                component);
    }

}
