/*
 * Abstract data-binding holder for the campaign list layout. It keeps final references to the
 * frame container, RecyclerView, NestedScrollView, SwipeRefreshLayout and an included
 * ListItemBinding, together with the OffersAndShopViewModel passed to the abstract setListModel.
 * The static inflate overloads inflate LayoutIds.campaignList and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.LayoutIds;
import app.cart.hint.OffersAndShopViewModel;
import app.ui.binding4.ListItemBinding;

public abstract class CampaignListBinding extends ViewDataBinding {

    public final FrameLayout listContainer;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    public final ListItemBinding emptyState;

    /**
     * Protected so the concrete subclass can keep the model given to setListModel.
     */
    protected OffersAndShopViewModel listModel;

    protected CampaignListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout listContainer, RecyclerView recyclerView, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout, ListItemBinding emptyState)
    {
        super(bindingComponent, root, localFieldCount);

        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.emptyState = emptyState;
    }

    public abstract void setListModel(OffersAndShopViewModel listModel);

    /**
     * Uses DataBindingUtil's default DataBindingComponent.
     */
    public static CampaignListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
    {
        // The cast throws ClassCastException if the layout produces a different binding class;
        // with attachToRoot true, the inflated view is added to root.
        return (CampaignListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.campaignList, root, attachToRoot, bindingComponent);
    }
}
