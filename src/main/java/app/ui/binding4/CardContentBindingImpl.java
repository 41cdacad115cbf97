/*
 * Implements the card binding by tracking changes in a dirty-bit mask and applying them to the
 * views in one pass. Each setter stores its value, sets its bit under the instance lock and asks
 * for a rebind. executeBindings later takes and clears the mask, then updates only the views whose
 * inputs changed. The list drives the card's visibility condition and the title text, while the
 * flag decides whether the image is clickable and focusable.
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
public class CardContentBindingImpl extends CardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills a four-slot array, and views found through this id table land in the
        // slot given here, so root_layout becomes slot 3; slots 0 to 2 hold the card, image and
        // title.
        sViewsWithIds.put(R.id.root_layout, 3);
    }

    public CardContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks every input dirty so the first binding pass writes both values, even while they
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones field initializer runs before the constructor body and is replaced
                // here; 0x4 alone is enough because both masks tested in executeBindings, 0x5 and
                // 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // Example: with only bit 0 set, 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so the
            // next pass updates the image flags and leaves the card and title alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    public void setItems(@Nullable java.util.List<java.lang.String> items) {
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (BR.items == variableId) {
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
            // Taking and clearing the mask under the setters' lock means a setter running during
            // this pass sets its bit for the following pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        java.util.List<java.lang.String> items = this.items;

        boolean visibleBoolean = false;
        boolean itemsSizeJavaUtilListJavaLangStringInt0 = false;

        // safeUnbox turns a null flag into false, so an unset flag leaves the image neither
        // clickable nor focusable.
        if (((dirtyFlags & 0x5L) != 0)) {

                // read safeUnbox(visible)
                visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        }
        // A null or empty list gives false, a list of two strings gives true; size is read only
        // after the null check.
        if (((dirtyFlags & 0x6L) != 0)) {

            // read items.size() != 0
            itemsSizeJavaUtilListJavaLangStringInt0 = (items != null) && (items.size() != 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.binding4.ViewAdapters.applyVisibilityCondition(this.cardView, itemsSizeJavaUtilListJavaLangStringInt0, null);
            app.ui.binding4.TextViewBindings.setTextLines(this.titleView, items);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView.setClickable(visibleBoolean);
            this.imageView.setFocusable(visibleBoolean);
        }
    }
    // bit 0: visible, bit 1: items, bit 2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
