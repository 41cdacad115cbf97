/*
 * Applies a stored visibility state to the gallery label. setVisibilityState records the int,
 * marks bit 0x1 and schedules a rebind. executeBindings then calls setVisibility on the label when
 * that bit or the invalidate-all bit 0x2 is pending. The pager itself is only mapped and is never
 * written to here.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class ZoomPagerBindingImpl extends ZoomPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The pager is located by its id into slot 2, so only the root and label have their tags
        // cleared in the constructor.
        sViewsWithIds.put(R.id.zoom_viewpager, 2);
    }

    private long mDirtyFlags = -1L;

    public ZoomPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZoomPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.velvevex.mobile.cake.viewpager.ZoomViewPager) bindings[2]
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
    public void setVisibilityState(int VisibilityState) {
        this.mVisibility = VisibilityState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If no state has been set, the first rebind after construction applies 0, which is
        // View.VISIBLE.
        int VisibilityStateVal = mVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            // The raw int reaches setVisibility unchanged. For example, View.GONE (8) removes the
            // label from the layout.
            this.label.setVisibility(VisibilityStateVal);
        }
    }
}
