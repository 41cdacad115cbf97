/*
 * Declares a screen with a recycler view and an included error-message container, bound to a
 * FlyerProductOverviewViewModel. The container is a nested ListItemBinding, so its items can be
 * set directly. inflate resolves the recycler layout, and the short overload supplies the default
 * component.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ListItemBinding;
import flyer.overview.FlyerProductOverviewViewModel;
import resources.LayoutIds;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Included binding that shows the view model's error messages; the subclass sets its items and
   * its visibility.
   */
  @NonNull
  public final ListItemBinding errorContainer;

  @Bindable
  protected FlyerProductOverviewViewModel mViewModel;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, RecyclerView recyclerView, ListItemBinding errorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.errorContainer = errorContainer;
  }

  /**
   * Accepts null, in which case the subclass passes a null list to the error container.
   */
  public abstract void setViewModel(@Nullable FlyerProductOverviewViewModel viewModel);

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.recycler, root, attachToRoot, component);
  }
}
