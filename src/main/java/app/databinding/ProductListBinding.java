/*
 * Base for the product list layout. It exposes the animation view, container, root, list, included
 * toolbar binding and title text view as public final handles, and keeps a FilterViewModel slot.
 * Inflate helpers build the concrete binding from LayoutIds.productList. ToolbarListBinding
 * extends it and fills the title from the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.search.filter.FilterViewModel;
import resources.LayoutIds;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ProductListBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included toolbar's own binding; ToolbarListBinding forwards invalidation, pending checks,
   * the lifecycle owner and execution to it.
   */
  @NonNull
  public final ToolbarScreenBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Read during the subclass pass; assigning it directly skips the dirty bit that setViewModel
   * sets.
   */
  protected FilterViewModel viewModel;

  protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, LinearLayout container, ConstraintLayout rootLayout,
      RecyclerView recyclerView, ToolbarScreenBinding toolbarBinding,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.container = container;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only for the binding registered to LayoutIds.productList.
    return (ProductListBinding)inflateInternal(inflater, LayoutIds.productList, root, attachToRoot, component);
  }
}
