/*
 * Abstract binding for the product overview fragment layout. It keeps final references to the
 * screen's views, among them a ComposeView, a NestedScrollView, a RecyclerView and three nested
 * bindings: header, toolbar screen and footer. It declares a viewModel variable through an
 * abstract setter, plus protected fields mViewModel and mOverviewState. Its two static inflate
 * methods inflate R.layout.fragment_product_overview and return the result cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.search5.SearchViewModel;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel;

public abstract class ProductOverviewBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public final CoordinatorLayout layoutContent;

    public final ComposeView composeSearch;

    public final NestedScrollView scrollview;

    /**
     * A nested binding, not a plain view; the header's own views and variables are reached through
     * this reference.
     */
    public final HeaderBinding headerBinding;

    public final LinearLayoutCompat toolbar;

    public final RelativeLayout toolbar2;

    public final RecyclerView recyclerView;

    /**
     * Another nested binding; callers reach the toolbar layout's own fields through it.
     */
    public final ToolbarScreenBinding toolbarScreen;
    public final View topDivider;

    /**
     * The footer is also a nested binding, typed as ListItemBinding.
     */
    public final ListItemBinding footerBinding;

    /**
     * Assigns all eleven references unchanged. Both CoordinatorLayout parameters share a type, so
     * swapping them at a call site compiles and silently exchanges the two fields.
     */
    protected ProductOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout
        , CoordinatorLayout layoutContent
        , ComposeView composeSearch
        , NestedScrollView scrollview
        , HeaderBinding headerBinding
        , LinearLayoutCompat toolbar
        , RelativeLayout toolbar2
        , RecyclerView recyclerView
        , ToolbarScreenBinding toolbarScreen
        , View topDivider
        , ListItemBinding footerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.layoutContent = layoutContent;
        this.composeSearch = composeSearch;
        this.scrollview = scrollview;
        this.headerBinding = headerBinding;
        this.toolbar = toolbar;
        this.toolbar2 = toolbar2;
        this.recyclerView = recyclerView;
        this.toolbarScreen = toolbarScreen;
        this.topDivider = topDivider;
        this.footerBinding = footerBinding;
    }
    /**
     * Only viewModel has a setter in this class. mOverviewState has none here, and both fields
     * start null.
     */
    public abstract void setViewModel(ProductOverviewViewModel viewModel);
    protected ProductOverviewViewModel mViewModel;
    protected SearchViewModel mOverviewState;
    /**
     * Uses the default component. The result is cast, so R.layout.fragment_product_overview must be bound
     * to this class.
     */
    public static ProductOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When root is null, no layout params are applied and attachToRoot has no effect; the
        // returned root view must be added to a parent by the caller.
        return ((ProductOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_overview, root, attachToRoot, component));
    }
}
