/*
 * Shows or hides the big product card's skeleton from a nullable Boolean. setLoading stores the
 * value, sets bit 0 and requests a rebind; executeBindings then applies VISIBLE or GONE to the
 * mapped root view. The superclass receives null for all its view fields, so this class keeps its
 * own reference to the skeleton view.
 */
package app.ui.binding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_product_overview_skeleton_big_product: the root (0) is visible while the big
 * card's product is loading (its slim product is empty). No code reads the shimmer's inner views.
 */
public class LayoutProductOverviewSkeletonBigProductBinding extends ShimmerBinding {
    private final View skeleton;
    /**
     * Starts with all bits set so the first pass is pending; bit 0 marks a new loading value and
     * bit 1 a full invalidation.
     */
    private long dirtyFlags = -1L;

    public LayoutProductOverviewSkeletonBigProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutProductOverviewSkeletonBigProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange never has work.
        super(bindingComponent, root, 0, null, null, null, null, null, null, null);
        this.skeleton = (View) bindings[0];
        this.skeleton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a setLoading call that arrives
            // during the pass sets its bit for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (flags != 0) {
            // A null value unboxes to false, so the skeleton is hidden until loading is set to
            // true.
            skeleton.setVisibility(ViewDataBinding.safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
        }
    }
}
