package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ResourceIds;
import app.ui.binding4.EditTextBindings;

import com.google.android.material.slider.RangeSlider;
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel;

import java.util.Arrays;

/**
 * Binds a FilterOptionModel onto the range row (item_filter_slider): the slider spans the
 * option's absolute range and holds its selected one, the inputs show the selected bounds (the
 * lower one in maxInput, as RangeFilterViewHolder reads them) and the labels the bounds' errors.
 * Dirty bits: 0x1 minError (slot 0), 0x2 maxError (slot 1), 0x4 filterOption, 0x8 full rebind.
 */
public class FilterOptionBindingImpl extends FilterOptionBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The content frame and the divider have ids and no expressions: slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvevex.mobile.app.R.id.contentLayout, 6);
        sViewsWithIds.put(com.velvevex.mobile.app.R.id.divider, 7);
    }

    private long dirtyFlags = -1L;

    public FilterOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FilterOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: the option's two error fields.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[6]
                , (AppCompatEditText) bindings[2]
                , (AppCompatEditText) bindings[1]
                , (RangeSlider) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[7]);
        this.rootLayout.setTag(null);
        this.minInput.setTag(null);
        this.maxInput.setTag(null);
        this.priceSlider.setTag(null);
        this.minLabel.setTag(null);
        this.maxLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (ResourceIds.BR.filter == variableId) {
            setFilterOption((FilterOptionModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFilterOption(@Nullable FilterOptionModel filterOption) {
        this.filterOption = filterOption;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ResourceIds.BR.filter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != ResourceIds.BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterOptionModel filterOption = this.filterOption;
        if ((dirtyFlags & 0xcL) != 0 && filterOption != null) {
            // A slider needs a range that is more than one value; a single value shows in the
            // inputs only.
            if (filterOption.getAbsoluteMax() > filterOption.getAbsoluteMin()) {
                this.priceSlider.setValueFrom(filterOption.getAbsoluteMin());
                this.priceSlider.setValueTo(filterOption.getAbsoluteMax());
                this.priceSlider.setValues(Arrays.asList((float) filterOption.getSelectedMin(), (float) filterOption.getSelectedMax()));
            }
            EditTextBindings.setTextIfChanged(this.maxInput, String.valueOf(filterOption.getSelectedMin()));
            EditTextBindings.setTextIfChanged(this.minInput, String.valueOf(filterOption.getSelectedMax()));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> minError = filterOption != null ? filterOption.getMinError() : null;
            // Re-registered on each pass, so slot 0 follows the current option's field.
            updateRegistration(0, minError);
            TextViewBindingAdapter.setText(this.minLabel, minError != null ? minError.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> maxError = filterOption != null ? filterOption.getMaxError() : null;
            updateRegistration(1, maxError);
            TextViewBindingAdapter.setText(this.maxLabel, maxError != null ? maxError.get() : null);
        }
    }
}
