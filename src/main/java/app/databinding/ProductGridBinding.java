/*
 * Declares typed references to a product grid layout's views and included bindings, plus a
 * shopping list view model variable, and leaves the binding logic to a subclass. The static
 * inflate methods build a concrete instance through the data binding library. The subclass
 * constructor passes every view in once, and each is kept in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.LayoutIds;
import shoppinglist.viewmodel.ShoppingListViewModel;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ProductGridBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final FloatingActionButton fabButton;
    public final LinearLayoutCompat filterBar;
    public final RelativeLayout emptyStateLayout;
    public final RecyclerView productList;
    public final ToolbarScreenBinding toolbarBinding;
    public final AppCompatTextView titleText;
    public final View divider;
    public final ListItemBinding listItemBinding;
    /**
     * Protected so that the subclass implementing setClickHandler can keep the view model for its
     * own binding pass.
     */
    protected ShoppingListViewModel clickHandler;

    /**
     * localFieldCount tells the base class how many observable slots to allocate. The remaining
     * arguments are views and included bindings the subclass has already looked up.
     */
    protected ProductGridBinding(Object bindingComponent, View view, int localFieldCount
                                 , CoordinatorLayout coordinator
                                 , FloatingActionButton fabButton
                                 , LinearLayoutCompat filterBar
                                 , RelativeLayout emptyStateLayout
                                 , RecyclerView productList
                                 , ToolbarScreenBinding toolbarBinding
                                 , AppCompatTextView titleText
                                 , View divider
                                 , ListItemBinding listItemBinding
    ) {
        super(bindingComponent, view, localFieldCount);
        this.coordinator = coordinator;
        this.fabButton = fabButton;
        this.filterBar = filterBar;
        this.emptyStateLayout = emptyStateLayout;
        this.productList = productList;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.divider = divider;
        this.listItemBinding = listItemBinding;
    }
    public abstract void setClickHandler(ShoppingListViewModel clickHandler);
    /**
     * Delegates using the library's default binding component.
     */
    public static ProductGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProductGridBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productGridLayout, root, attachToRoot, component);
    }
}
