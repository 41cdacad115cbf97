/*
 * Builds the concrete binding for the search results layout from a single pass over its view tree.
 * All invalidation, pending checks and rebinding then go straight to the included toolbar binding.
 * It keeps no dirty flags of its own, so the view model it stores affects no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.mobile.app.R;

import app.ui.binding4.ToolbarScreenBinding;
import search2.SearchResultsViewModel;

/**
 * Binding of fragment_search_product_overview: the root (0) includes view_toolbar (1); the result
 * list (2) is found by id. Only the included toolbar is bound.
 */
public class ResultsLayoutBindingImpl extends ResultsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.resultList, 2);
    }

    public ResultsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The three slots are the root, the toolbar include and the list; the casts in the next
        // constructor rely on these indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ResultsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ToolbarScreenBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SearchResultsViewModel viewModel) {
        // Only stores the model; no rebind is requested, and executeBindings never reads it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // With no state of its own, any pending work can only be inside the toolbar.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
