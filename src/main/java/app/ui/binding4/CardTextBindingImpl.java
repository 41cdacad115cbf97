/*
 * Renders a ToolbarFilter as a chip-like title inside a card. setData stores the filter, marks bit
 * 0x1 and schedules a rebind. executeBindings reads the filter's text, selected flag and button
 * tag, picks the background and text colours from the selected flag, and writes them to the title
 * while tagging the card with the button tag. A null filter renders as unselected, with no text
 * and a null card tag.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import filter.ToolbarFilter;

public class CardTextBindingImpl extends CardTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks the filter and 0x2 a full invalidation. The constructor narrows the initial -1
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.title.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the current filter in place.
        if (BR.data == variableId) {
            setData((ToolbarFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setData(ToolbarFilter Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataButtonTag = null;
        boolean dataSelected = false;
        int backgroundColor = 0;
        int textColor = 0;
        java.lang.String dataText = null;
        ToolbarFilter data = this.data;

        // The filter's values are read once per rebind. A later change inside the same filter
        // object shows only after setData or invalidateAll runs again, because nothing here
        // observes it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataButtonTag = data.getButtonTag();
                dataText = data.getText();
                dataSelected = data.isSelected();
            }
            if(dataSelected) {
                dirtyFlags |= 40L;
            }
            else {
                dirtyFlags |= 20L;
            }
            // a selected filter swaps background and text colours
            backgroundColor = ViewDataBinding.getColorFromResource(this.title, dataSelected ? R.color.chip_accent : R.color.chip_light);
            // For example, a selected filter gets a chip_accent background with chip_light text,
            // while an unselected or null filter gets a chip_light background with chip_accent
            // text.
            textColor = ViewDataBinding.getColorFromResource(this.title, dataSelected ? R.color.chip_light : R.color.chip_accent);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The colour int is wrapped in a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.title, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataText);
            this.title.setTextColor(textColor);
            // The card's view tag carries the filter's button tag, replacing the null set in the
            // constructor.
            this.card.setTag(dataButtonTag);
        }
    }
}
