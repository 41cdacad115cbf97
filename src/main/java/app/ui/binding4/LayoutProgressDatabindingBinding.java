/*
 * Shows progressContainer while either loading or showProgress is true. Each setter stores its
 * value, sets its dirty bit, notifies observers of the property and requests a rebind.
 * executeBindings takes the flags and, if any of the three bits is set, works out the visibility
 * from both values together.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.BR;

/**
 * The generated binding of layout_progress_databinding. Bit 0: loading, bit 1: showProgress,
 * bit 2: invalidate all.
 */
public class LayoutProgressDatabindingBinding extends ProgressBinding {

    /**
     * All bits are set at construction so the binding counts as pending before the constructor's
     * invalidateAll narrows the flags to the invalidate-all bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutProgressDatabindingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutProgressDatabindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        this.progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id this layout doesn't declare, so the caller knows the
        // value was not taken.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.showProgress == variableId) {
            setShowProgress((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setShowProgress(@Nullable Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showProgress);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a setter that arrives during the
            // pass sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x7 covers both variable bits and invalidate-all; any one of them recomputes
        // visibility from both values, because the result depends on each.
        if ((dirtyFlags & 0x7L) != 0) {
            // Null counts as false: loading null with showProgress true gives VISIBLE, and both
            // null gives GONE.
            boolean visible = safeUnbox(loading) || safeUnbox(showProgress);
            this.progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
