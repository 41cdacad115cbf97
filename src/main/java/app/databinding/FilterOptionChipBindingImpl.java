/*
 * Binds one filter option model onto a Material Chip that is the root view of its layout.
 * setFilterOption raises bit 0x1 and invalidateAll raises 0x2. Either bit falls inside mask 0x3,
 * which drives a single block in executeBindings. That block reads the option's sort order, name,
 * selection, estimated count and preview colours and image URL together. It then passes them to
 * view helpers that set the chip's tag, selected state, background and text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ProductBindings;
import app.resources.ResourceIds;
import app.ui.binding4.ViewAdapters;

import com.google.android.material.chip.Chip;
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel;

public class FilterOptionChipBindingImpl extends FilterOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; the chip arrives at index 0 of the bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final Chip chipView;

    public FilterOptionChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array, because the chip is the only bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FilterOptionChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.chipView = (Chip) bindings[0];
        // The chip's layout tag is cleared here; executeBindings later replaces it with the sort
        // order.
        this.chipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-invalidate bit. Because it shares mask 0x3 with the model bit, a full
            // invalidation rewrites every chip property, just as a new option does.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setFilterOption(@Nullable FilterOptionModel filterOptionModel) {
        this.filterOption = filterOptionModel;
        synchronized(this) {
            // Raise the model bit so the next pass rereads every option value.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ResourceIds.BR.filter);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock so changes made during this pass set bits for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterOptionModel filterOptionModel = this.filterOption;
        // These defaults are what the chip receives when the option is null: no tag, not selected,
        // no colours or image, a count of 0 and the count hidden.
        String filterOptionModelGetSortOrder = null;
        boolean filterOptionModelIsSelected = false;
        String filterOptionModelGetPreviewImageUrl = null;
        boolean filterOptionModelGetShowEstimatedCount = false;
        String filterOptionModelGetOption = null;
        int filterOptionModelGetEstimatedResultCount = 0;
        String filterOptionModelGetPreviewBorderColor = null;
        String filterOptionModelGetPreviewBackgroundColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // All eight reads happen together, so a changed option refreshes every chip
                // property at once.
                if (filterOptionModel != null) {
                    // read filterOption.getSortOrder()
                    filterOptionModelGetSortOrder = filterOptionModel.getSortOrder();
                    // read filterOption.getOption()
                    filterOptionModelGetOption = filterOptionModel.getName();
                    // read filterOption.isSelected()
                    filterOptionModelIsSelected = filterOptionModel.isSelected();
                    // read filterOption.getPreviewImageUrl()
                    filterOptionModelGetPreviewImageUrl = filterOptionModel.getPreviewImageUrl();
                    // read filterOption.getEstimatedResultCount()
                    filterOptionModelGetEstimatedResultCount = filterOptionModel.getEstimatedResultCount();
                    // read filterOption.getShowEstimatedCount()
                    filterOptionModelGetShowEstimatedCount = filterOptionModel.getShowEstimatedCount();
                    // read filterOption.getPreviewBorderColor()
                    filterOptionModelGetPreviewBorderColor = filterOptionModel.getPreviewBorderColor();
                    // read filterOption.getPreviewBackgroundColor()
                    filterOptionModelGetPreviewBackgroundColor = filterOptionModel.getPreviewBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The sort order string becomes the chip's view tag, and getTag on the chip returns it
            // afterwards.
            this.chipView.setTag(filterOptionModelGetSortOrder);
            ViewAdapters.applySelected(this.chipView, filterOptionModelIsSelected);
            // Background colour, border colour and preview image URL are passed in that order.
            ProductBindings.bindChipBackground(this.chipView, filterOptionModelGetPreviewBackgroundColor, filterOptionModelGetPreviewBorderColor, filterOptionModelGetPreviewImageUrl);
            // The name, estimated count and show-count flag are passed together, and
            // ProductBindings.setChipText decides how they combine.
            ProductBindings.setChipText(this.chipView, filterOptionModelGetOption, filterOptionModelGetEstimatedResultCount, filterOptionModelGetShowEstimatedCount);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterOption
        flag 1 (0x2L): null
    flag mapping end*/
}
