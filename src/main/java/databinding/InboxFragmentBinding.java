/*
 * Wraps fragment_inbox. mapBindings walks the inflated tree once into a three-slot array, from
 * which the constructor takes the compose view and the included toolbar's binding, registering the
 * toolbar as contained. All binding state belongs to the toolbar: hasPendingBindings,
 * invalidateAll and executeBindings pass straight to it, and setVariable accepts nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.app.R;

/**
 * Binding of fragment_inbox: the compose view that shows the inbox, found by id, and the included
 * toolbar (2), which the fragment's ToolbarBinder sets up. Nothing in the layout is bound to a
 * variable.
 */
public class InboxFragmentBinding extends ViewDataBinding {

    /**
     * Three slots: 0 is the root, 1 the compose view and 2 the toolbar's binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 places the include directly in the root.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{2}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.inbox_compose_view, 1);
    }

    public final ComposeView composeView;
    public final ViewDataBinding toolbarBinding;

    public InboxFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 passed here must cover the highest slot index, which is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InboxFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws a ClassCastException if inbox_compose_view is not a ComposeView.
        this.composeView = (ComposeView) bindings[1];
        this.toolbarBinding = (ViewDataBinding) bindings[2];
        root.setTag(null);
        // Makes the toolbar's own rebind requests go through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // The first pass runs the toolbar's bindings.
        invalidateAll();
    }

    public static InboxFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (InboxFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean hasPendingBindings() {
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Marks the toolbar dirty first, so the rebind requested next has work to do.
        toolbarBinding.invalidateAll();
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
        // The only bindings to run are the toolbar's.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
