/*
 * Renders a badge count into the label through data binding's dirty-flag cycle. setBadgeCount
 * stores the count, sets a dirty bit and schedules a rebind. executeBindings later takes and
 * clears the bits under the object's lock, and writes the text only when the count bit or the
 * invalidate-all bit is set. The constructor maps three views, clears the root and label binding
 * tags, and invalidates everything so the first bind writes a value.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class BadgeBindingImpl extends BadgeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon is located by its id and stored at index 2 of the mapped views, so only the root
     * and label have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_counter, 2);
    }

    /**
     * Bit 0x1 marks a changed count and 0x2 a full invalidation. The initial -1 keeps every bit
     * set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public BadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.root.setTag(null);
        this.label.setTag(null);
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
    public void setBadgeCount(Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int BadgeCountCount = 0;
        java.lang.Integer BadgeCount = mBadgeCount;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null count into 0, so clearing the badge passes 0 to the formatter
            // instead of throwing on unboxing.
            BadgeCountCount = ViewDataBinding.safeUnbox(BadgeCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setFormattedText(this.label, BadgeCountCount, null, null, null);
        }
    }
}
