/*
 * Binds a text string to a text view and a nullable flag to a container's visibility. setText
 * marks bit 0 and setVisible bit 2, and each requests a rebind. A binding pass takes the mask and
 * updates the container when the flag or invalidate-all bit is set, and the text view when the
 * text or invalidate-all bit is set. The text view is not exposed by the base class and is kept in
 * a private field filled from slot 1 of the mapped array.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.BR;

/**
 * The binding generated for ui component.
 */
public class TextVisibilityBindingImpl extends TextVisibilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id table, so both views are located by their binding tags during mapping.
        sViewsWithIds = null;
    }

    public TextVisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextVisibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 falls inside both tested masks, 0xc and 0x9, so the first pass sets the
                // text and the visibility.
                mDirtyFlags = 0x8L;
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

    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // Example: changing only the flag gives 0x4, and 0x4 & 0x9 is zero, so the text view
            // is left untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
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
        java.lang.String text = this.text;
        boolean visibleGetBoolean = false;
        java.lang.Boolean visible = this.visible;
        int containerVisibleGone = 0;

        // safeUnbox maps null to false, so an unset flag hides the container with GONE, which also
        // removes it from layout; true gives VISIBLE.
        if (((dirtyFlags & 0xcL) != 0)) {

                // read safeUnbox(visible)
                visibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
                if((dirtyFlags & 0xcL) != 0) {
                    if(visibleGetBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read visible ? View.VISIBLE : View.GONE
                containerVisibleGone = ((visibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.container.setVisibility(containerVisibleGone);
        }
        // Example: after setText("Hi") the mask is 0x1; 0x1 & 0x9 is nonzero and 0x1 & 0xc is
        // zero, so only the text view is written.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // bit 0: text, bit 2: visible, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Assigned once in the constructor from slot 1 of the mapped array.
     */
    private final androidx.appcompat.widget.AppCompatTextView textView;
}
