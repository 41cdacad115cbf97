/*
 * Shows a string list in a card row. The list decides the card's visibility condition and is
 * handed whole to the title text helper. setItems stores the list, sets bit 0 and requests a
 * rebind. A binding pass takes and clears the mask and, if the list bit or the invalidate-all bit
 * is set, recomputes the non-empty test and updates both views.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.BR;
import app.ui.R;

/**
 * The binding generated for ui component.
 */
public class ListItemBindingImpl extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // row_layout goes to slot 2 and image_view to slot 3 of the four-slot array; the card and
        // title come from slots 0 and 1 by their tags.
        sViewsWithIds.put(R.id.row_layout, 2);
        sViewsWithIds.put(R.id.image_view, 3);
    }

    public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is covered by the 0x3 mask, so the constructor's call makes the first pass
                // apply the list even while it is still null.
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

    public void setItems(@Nullable java.util.List<java.lang.String> items) {
        this.items = items;
        synchronized(this) {
            // Only a new list reference marks the list dirty; nothing observes the list itself, so
            // edits made to it in place show only after another setItems or invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.items == variableId) {
            setItems((java.util.List<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> items = this.items;

        boolean itemsSizeJavaUtilListJavaLangStringInt0 = false;

        // Example: null or an empty list gives false and a list of one string gives true; size is
        // read only after the null check.
        if (((dirtyFlags & 0x3L) != 0)) {

            // read items.size() != 0
            itemsSizeJavaUtilListJavaLangStringInt0 = (items != null) && (items.size() != 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.binding4.ViewAdapters.applyVisibilityCondition(this.cardView, itemsSizeJavaUtilListJavaLangStringInt0, null);
            app.ui.binding4.TextViewBindings.setTextLines(this.titleView, items);
        }
    }
    // bit 0: items, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
