/*
 * Abstract binding for a list screen. It holds the coordinator, the recycler view, the bindings of
 * an included toolbar and header, and the CampaignOverviewViewModel variable a subclass sets.
 * inflate creates an instance from the recycler list layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;
import campaign.overview.CampaignOverviewViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * toolbarView and headerView are bindings of included layouts, not views; their own views are
     * reached through them.
     */
    @NonNull
    public final ToolbarScreenBinding toolbarView;
    @NonNull
    public final ListItemBinding headerView;
    @Bindable
    protected CampaignOverviewViewModel mListModel;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinator
        , RecyclerView recyclerView
        , ToolbarScreenBinding toolbarView
        , ListItemBinding headerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.toolbarView = toolbarView;
        this.headerView = headerView;
    }

    /**
     * Abstract: the concrete subclass decides how the model reaches the views.
     */
    public abstract void setListModel(@Nullable CampaignOverviewViewModel listModel);


    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the recycler list layout's binding class extends
        // RecyclerListBinding.
        return (RecyclerListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.recycler_list, root, attachToRoot, component);
    }
}
