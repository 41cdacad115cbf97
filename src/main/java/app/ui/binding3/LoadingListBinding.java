/*
 * Declares the views of a list screen with a progress bar, a title and subtitle, a recycler view
 * and an included toolbar, and binds them to a FlyerDetailViewModel2. The toolbar is exposed as
 * its own ToolbarScreenBinding, while toolbarView, recyclerView and footerView are plain view
 * handles. inflate builds the concrete binding for the loadingList layout, and the view model is
 * then supplied through setViewModel.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ToolbarScreenBinding;
import flyer.overview.FlyerDetailViewModel2;
import resources.LayoutIds;

public abstract class LoadingListBinding extends ViewDataBinding {
  @NonNull
  public final View toolbarView;

  /**
   * Nested binding for the included toolbar layout. The subclass keeps it in step with this
   * binding for invalidation, pending checks, lifecycle and execution.
   */
  @NonNull
  public final ToolbarScreenBinding toolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View footerView;

  /**
   * View model last handed to setViewModel; subclasses read it when they bind.
   */
  @Bindable
  protected FlyerDetailViewModel2 mViewModel;

  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolbarView, ToolbarScreenBinding toolbar, LinearLayout container,
      ConstraintLayout content, ProgressBar progressBar, RecyclerView recyclerView,
      AppCompatTextView titleText, AppCompatTextView subtitleText, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarView = toolbarView;
    this.toolbar = toolbar;
    this.container = container;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable FlyerDetailViewModel2 viewModel);

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The shorter overload passes the default component, while the four-argument one lets the
    // caller choose it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.loadingList, root, attachToRoot, component);
  }
}
