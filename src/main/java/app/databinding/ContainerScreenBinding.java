/*
 * Abstract data-binding holder for the container screen layout. It keeps final references to the
 * content frame, the coordinator, the Compose host and two included bindings, plus a
 * SearchViewModel slot that a concrete subclass fills through setState. The static inflate methods
 * inflate LayoutIds.containerScreen and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.search5.SearchViewModel;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ContainerScreenBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;

    public final CoordinatorLayout coordinator;
    public final ComposeView composeView;
    public final CampaignGroupTitleBinding bottomBar;
    public final ToolbarScreenBinding toolbar;

    /**
     * Backing field for the layout variable; setState in the concrete subclass is the only way to
     * set it.
     */
    protected SearchViewModel state;

    protected ContainerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame
        , CoordinatorLayout coordinator
        , ComposeView composeView
        , CampaignGroupTitleBinding bottomBar
        , ToolbarScreenBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.composeView = composeView;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
    }
    public abstract void setState(SearchViewModel State);

    /**
     * attachToRoot has the usual LayoutInflater meaning: when true the inflated layout is added to
     * root.
     */
    public static ContainerScreenBinding inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerScreenBinding inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casting the result throws ClassCastException if the layout is bound to a class outside
        // this hierarchy.
        return (ContainerScreenBinding)inflateInternal(inflater, LayoutIds.containerScreen, root, attachToRoot, component);
    }
}
