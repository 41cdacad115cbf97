/*
 * Builds the concrete binding for a list screen with a floating button, a filter bar, an empty
 * state and a toolbar include. It maps nine view slots once, passes them to ProductGridBinding,
 * and routes every rebind to the toolbar's nested binding. It accepts no bindable variable here,
 * so setVariable rejects every id and setClickHandler only stores the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvevex.mobile.app.R;

import shoppinglist.viewmodel.ShoppingListViewModel;
import app.ui.binding4.ToolbarScreenBinding;

/**
 * Binding of fragment_shopping_list: the coordinator root (0), the views found by id (1 to 6) and
 * the included toolbar (7) inside the content column (8). The list item include of the base class is not part of this layout.
 */
public class SearchResultsBinding extends ProductGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(8, new String[]{"view_toolbar"}, new int[]{7}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.fab_button, 1);
        sViewsWithIds.put(R.id.filter_bar, 2);
        sViewsWithIds.put(R.id.empty_state_layout, 3);
        sViewsWithIds.put(R.id.product_list, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // All nine slots are filled, but slot 8 only hosts the include and is never passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the slot order: the toolbar from
        // slot 7 comes before the title from slot 5 and the divider from slot 6.
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[1],
            (LinearLayoutCompat) bindings[2], (RelativeLayout) bindings[3], (RecyclerView) bindings[4],
            (ToolbarScreenBinding) bindings[7], (AppCompatTextView) bindings[5], (View) bindings[6], null);
        // Clears the binding tag on the root view now that mapping has read it.
        this.coordinator.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setClickHandler(ShoppingListViewModel clickHandler) {
        // Only stores the handler, with no dirty flag or rebind, and setVariable routes no id
        // here, so the handler can only be set through this direct call.
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the generic setVariable path cannot set the click
        // handler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout is bound to an expression, so a pass only runs the toolbar's
        // pending bindings.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
