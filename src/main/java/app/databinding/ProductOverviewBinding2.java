/*
 * Abstract binding for the product overview screen. It exposes the coordinator layout, content and
 * empty containers, product list, title, divider and two included child bindings for the toolbar
 * and error area. It also keeps a view model and a click listener slot for subclasses to bind.
 * Unlike the item bindings here, it has no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;

import reminder3.ProductReminderViewModel;

public abstract class ProductOverviewBinding2 extends ViewDataBinding {

    protected ProductReminderViewModel viewModel;

    protected View.OnClickListener clickListener;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayoutCompat contentContainer;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final ToolbarScreenBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final View divider;

    @NonNull
    public final ListItemBinding errorBinding;

    /**
     * _localFieldCount sizes the observer slots for observable fields. The views and child
     * bindings are stored as given and are final afterwards.
     */
    protected ProductOverviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, LinearLayoutCompat contentContainer, RelativeLayout emptyContainer, RecyclerView productList, ToolbarScreenBinding toolbarBinding, AppCompatTextView titleView, View divider, ListItemBinding errorBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.productList = productList;
        this.toolbarBinding = toolbarBinding;
        this.titleView = titleView;
        this.divider = divider;
        this.errorBinding = errorBinding;
    }

    /**
     * Subclasses decide whether setting the listener triggers a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Subclasses decide which view model values they observe.
     */
    public abstract void setViewModel(ProductReminderViewModel viewModel);
}
