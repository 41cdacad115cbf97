/*
 * Wraps fragment_voucher_list. mapBindings walks the inflated tree once into a five-slot array,
 * and the private constructor casts the list, the add button and the toolbar binding from it and
 * registers the toolbar as contained. Having no bound values of its own, this binding delegates
 * pending checks, invalidation and execution to the toolbar. The view model is only stored and
 * returned.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvevex.mobile.app.R;

import util.observer.VoucherListViewModel;

/**
 * Binding of fragment_voucher_list: the voucher list and the add button, found by id, and the
 * included toolbar (4) inside the content column (3), which the fragment's ToolbarBinder sets up; the view model is held, nothing in the layout
 * reads it.
 */
public class FragmentVoucherListBinding extends ViewDataBinding {

    /**
     * Five slots: 0 is the root, 1 the voucher list, 2 the add button, 3 the content column
     * holding the include and 4 the included toolbar's binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 3 places the include inside the content column rather than in the root, and the
        // toolbar's binding lands in slot 4.
        sIncludes.setIncludes(3, new String[]{"view_toolbar"}, new int[]{4}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.voucher_recycler, 1);
        sViewsWithIds.put(R.id.fab_add_item, 2);
    }

    public final RecyclerView voucherRecycler;
    public final FloatingActionButton fabAddItem;
    public final ViewDataBinding toolbarBinding;
    protected VoucherListViewModel mViewModel;

    public FragmentVoucherListBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 passed here must cover the highest slot index, which is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentVoucherListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.voucherRecycler = (RecyclerView) bindings[1];
        this.fabAddItem = (FloatingActionButton) bindings[2];
        this.toolbarBinding = (ViewDataBinding) bindings[4];
        ((View) bindings[3]).setTag(null);
        // The content column in slot 3 and the root both drop their plain tags, though the column
        // is not kept as a field.
        root.setTag(null);
        // A rebind requested by the toolbar then runs through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // The first pass runs the toolbar's bindings.
        invalidateAll();
    }

    public static FragmentVoucherListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentVoucherListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voucher_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public VoucherListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(VoucherListViewModel viewModel) {
        // No rebind is requested, because the layout reads nothing from the model.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the toolbar can have pending bindings.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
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
        // Runs only the toolbar's bindings.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
