/*
 * Binds a filter row to its model. The check icon follows the selected state, the title shows the
 * name and the value text shows the selected-options string. The title switches to the highlight
 * color when the filter is selected or its value is non-empty. setFilterModel stores the model,
 * sets bit 0x1 and requests a rebind. executeBindings copies and clears the bits under the lock
 * and, whenever the model or full-rebind bit is set, recomputes and applies every view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.ViewIds;

import com.velvevex.eci.service.viewstatemodel.FilterModel;

public class FilterItemBinding3 extends FilterItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The filter icon has an id but no binding expression; mapBindings puts it at slot 4 of
        // the five-slot array.
        sViewsWithIds.put(ViewIds.filterIcon, 4);
    }


    // 0x1: model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    public FilterItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model itself is not observed, so only setFilterModel and
        // invalidateAll trigger rebinds.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.layout.setTag(null);
        this.checkIcon.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.filterModel is accepted; any other id returns false, telling the caller that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.filterModel == variableId) {
            setFilterModel((FilterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilterModel(FilterModel FilterModel) {
        this.mFilterModel = FilterModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelValue = null;
        String modelName = null;
        int localDynamicColor = 0;
        boolean modelSelected = false;
        FilterModel model = this.mFilterModel;
        boolean dynamicModelValueGreaterThan0 = false;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both texts null and selected false, so the title gets the
                // default color.
                if (model != null) {
                    // read model.value
                    modelValue = model.getOptionsSelected();
                    // read model.selected
                    modelSelected = model.isSelected();
                    // read model.name
                    modelName = model.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Bit 0x4 is set just above whenever the model is not selected, so the length test matters
        // only for unselected filters.
        if(((dirtyFlags & 0x4L) != 0)) {
            // Example: a value of "2" has length 1 and gives the highlight; an empty or null value
            // keeps the default color.
            if(modelValue != null) {
                // read model.value.length()
                dynamicModelValueGreaterThan0 = modelValue.length() > 0;
            }
        } 
        if((dirtyFlags & 0x3L) != 0) {
            // a selected filter is highlighted even without a value
            if(modelSelected) {
                    dynamicModelValueGreaterThan0 = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dynamicModelValueGreaterThan0) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            localDynamicColor = ViewDataBinding.getColorFromResource(this.titleText, dynamicModelValueGreaterThan0 ? ColorResources.highlightText : ColorResources.defaultText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The check icon gets the raw selected flag, so it follows selection alone and ignores
            // the value.
            ViewAdapters.applyVisibilityCondition(this.checkIcon, modelSelected, null);
            TextViewBindingAdapter.setText(this.titleText, modelName);
            this.titleText.setTextColor(localDynamicColor);
            TextViewBindingAdapter.setText(this.valueText, modelValue);
        }
    }
}
