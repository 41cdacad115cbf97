/*
 * Binds fragment_product_recall, a layout that has no data variables. The static tables tell
 * mapBindings where the ComposeView and the toolbar include sit. The public constructor maps the
 * root into a three-slot array and passes slot 1 to the base class. One dirty bit drives
 * rebinding: the constructor's invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it because there is nothing to write.
 */
package productrecallbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentLanteDexBinding;

/**
 * The fragment_product_recall binding the lantedex mapper creates: no variables, the ComposeView
 * (R.id.compose_view) in slot 1 and the toolbar include (its own binding) in slot 2.
 */
public class LanteDexFragmentBinding extends FragmentLanteDexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the ComposeView at 1 and the toolbar include at 2,
        // and the include is registered under the root's index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {2}, new int[] {com.velvevex.mobile.app.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvevex.mobile.app.R.id.compose_view, 1);
    }

    public LanteDexFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views once and fills a three-element array using sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LanteDexFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the ComposeView from slot 1, so the view must be present in the
        // layout.
        super(bindingComponent, root, 0, (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The field starts with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x1 before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
