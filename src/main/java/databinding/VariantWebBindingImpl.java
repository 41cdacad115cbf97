/*
 * Concrete binding for the web-content screen. It maps the root, the included toolbar and the web
 * view, but binds no data of its own. Its dirty flags track only invalidation and toolbar changes.
 * Each binding pass clears them and runs the toolbar's pending bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.BindingVariableIds;
import app.resource.ids.ChildViewIds;
import core.CommonLayoutIds;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.mobile.product.ui.variant.fragment.webview.ObservableWebView;

public class VariantWebBindingImpl extends VariantWebBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar is included in the root (index 0) and takes index 1; the web view is found
        // by id at index 2.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{CommonLayoutIds.viewToolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ChildViewIds.webView, 2);
    }

    /**
     * Bit 0x1 means the toolbar reported a change, and 0x2 means invalidateAll.
     */
    private long mDirtyFlags;

    public VariantWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VariantWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange uses for the toolbar.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ToolbarScreenBinding) bindings[1],
                (ObservableWebView) bindings[2]);
        // Starts with all bits set; invalidateAll at the end narrows this to 0x2.
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar also counts, because executeBindings flushes it.
        if (this.toolbar.hasPendingBindings()) {
            return true;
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
            case 0:
                return this.onChangeToolbar((ToolbarScreenBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarScreenBinding toolbar, int fieldId) {
        // Only a BindingVariableIds.all notification sets bit 0x1; any other field id returns
        // false.
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values are bound here, so the flags are cleared under the lock and the pass only
            // flushes the toolbar.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
