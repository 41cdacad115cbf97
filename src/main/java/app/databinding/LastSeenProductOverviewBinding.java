/*
 * Abstract binding for the last-seen product overview layout: it holds the layout's views and
 * included-layout bindings as public final fields, plus a view model for a concrete subclass to
 * bind. The static inflate methods build it from LayoutIds.lastSeenProductOverview.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import app.ui.binding4.ContainerItemBinding;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.eci.ui.product.overview.viewmodel.LastSeenProductOverviewViewModel;

public abstract class LastSeenProductOverviewBinding extends ViewDataBinding {
  /**
   * errorLayout, headerBinding and footerBinding are bindings of included layouts rather than
   * plain views.
   */
  public final ContainerItemBinding errorLayout;

  public final View divider;

  public final RecyclerView recyclerView;

  public final ToolbarScreenBinding headerBinding;

  public final ListItemBinding footerBinding;

  public final LinearLayoutCompat container;

  public final RelativeLayout loadingLayout;

  /**
   * Protected so the concrete subclass can read it when binding; nothing in this class assigns it.
   */
  protected LastSeenProductOverviewViewModel viewModel;

  /**
   * The parameter order differs from the field order, so a subclass must pass its views in this
   * parameter order.
   */
  protected LastSeenProductOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerItemBinding errorLayout, LinearLayoutCompat container, RelativeLayout loadingLayout,
      RecyclerView recyclerView, ToolbarScreenBinding headerBinding, View divider,
      ListItemBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
    this.divider = divider;
    this.footerBinding = footerBinding;
  }

  public abstract void setViewModel(LastSeenProductOverviewViewModel viewModel);

  public static LastSeenProductOverviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LastSeenProductOverviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, LayoutIds.lastSeenProductOverview, root, attachToRoot, component);
  }
}
