/*
 * Writes a shopping list row from two variables. The item's title goes into the edit text through
 * EditTextBindings.setTextIfChanged, and the separate text variable goes into the title view.
 * setItem, setText and invalidateAll each set their own bit in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose masks
 * they hit. Nothing is observed, so edits made inside an item object show only after setItem or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.ShoppingListModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.ui.binding4.EditTextBindings;

public class ShoppingListItemBindingImpl extends ShoppingListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The bits are 0x1 for a new item, 0x2 for new text and 0x4 for a full rebind. The
     * constructor's invalidateAll replaces this all-ones start value with 0x4.
     */
    private long dirtyFlags = -1L;

    public ShoppingListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private ShoppingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container at the root, slot 1 the title view and slot 2 the edit text.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[2], (LinearLayout) bindings[0], (AppCompatTextView) bindings[1]);
        this.editText.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for item or text throws
        // ClassCastException at its cast.
        if (BR.item == variableId) {
            setItem((ShoppingListModel.Item) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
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
    public void setItem(@Nullable ShoppingListModel.Item item) {
        this.mItem = item;
        synchronized(this) {
            // OR-ing keeps any other pending bit, so an item and a text set before the same pass
            // are both applied.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a setter that runs during this pass from losing its
            // bit.
            this.dirtyFlags = 0;
        }
        ShoppingListModel.Item item = mItem;
        String text = mText;
        java.lang.String itemTitle = null;
        // Each mask pairs one variable with the full-rebind bit: 0x5 (item or all) drives the edit
        // text and 0x6 (text or all) drives the title. For example, after setText alone the flags
        // are 0x2. Since 0x2 & 0x5 = 0 the edit text and any typing in it are left untouched,
        // while 0x2 & 0x6 = 0x2 rewrites the title.
        long dirtyFlagsAnyItem = dirtyFlags & 0x5L;
        long dirtyFlagsAnyText = dirtyFlags & 0x6L;

        if (dirtyFlagsAnyItem != 0L) {
                // A null item leaves itemTitle null, and that null is still passed to the edit
                // text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                EditTextBindings.setTextIfChanged(this.editText, itemTitle);
        }
        if (dirtyFlagsAnyText != 0L) {
                TextViewBindingAdapter.setText(this.titleView, text);
        }
    }
}
