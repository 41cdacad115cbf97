/*
 * Pushes the checked flag onto a checkable item's indicator view. setChecked stores the value and
 * sets bit 1 of dirtyFlags, and invalidateAll sets bit 2. Later, executeBindings takes and clears
 * those bits under the instance lock and applies the inverted flag only when either bit was set.
 * No observable fields are registered, so onFieldChange never reports a change and only the setter
 * or invalidateAll can schedule work.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ViewAdapters;
import overview.BR;
import overview.ViewIds;

public class CheckableItemBindingImpl extends CheckableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots of the array that mapBindings fills: slots 2 to 4 come from
     * this table, while slot 0 (the root) and slot 1 (the indicator) come from tagged views. The
     * private constructor casts exactly these slots.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means checked changed and bit 2 means a full rebind; zero means nothing is pending,
     * which hasPendingBindings reports.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.checkable_layout_content, 2);
        sparseIntArray.put(ViewIds.checkable_title, 3);
        sparseIntArray.put(ViewIds.checkable_frame, 4);
    }

    public CheckableItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR, so the constructor's -1 is replaced by bit 2, which
            // mask 3 in executeBindings still catches.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.ui.binding3.CheckableItemBinding
    public void setChecked(Boolean bool) {
        this.checked = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.checked;
        // Mask 3 covers both the checked bit and the full-rebind bit. Example: setChecked(null)
        // unboxes to false, so showIndicator is true, the same as for FALSE, while TRUE gives
        // false.
        long checkedDirty = dirtyFlags & 3;
        // The indicator is shown while the item is not checked
        boolean showIndicator = checkedDirty != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(bool))) : false;
        if (checkedDirty != 0) {
            ViewAdapters.applyVisibilityCondition(this.checkedIndicator, showIndicator, null);
        }
    }

    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[4], (ConstraintLayout) objArr[0], (LinearLayout) objArr[2], (AppCompatTextView) objArr[3], (View) objArr[1]);
        this.dirtyFlags = -1L;
        this.checkableRoot.setTag(null);
        this.checkedIndicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for any id other than BR.checked so the caller knows the variable was not
        // handled; a non-Boolean value for BR.checked throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
