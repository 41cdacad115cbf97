/*
 * Base for the product content layout. It exposes the root, an included shimmer skeleton binding
 * and the price and name text views, keeps a ProductContentModel slot and inflates
 * LayoutIds.productContent. Subclasses implement setProductModel and the pass that fills the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel;

import resources.LayoutIds;

public abstract class ProductContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShimmerSkeletonBinding includedDrawer;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * A subclass's setProductModel stores it here and its binding pass reads it.
   */
  protected ProductContentModel productModel;

  protected ProductContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShimmerSkeletonBinding includedDrawer,
      AppCompatTextView priceView, AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.includedDrawer = includedDrawer;
    this.priceView = priceView;
    this.nameView = nameView;
  }

  public abstract void setProductModel(@Nullable ProductContentModel productModel);

  @NonNull
  public static ProductContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates productContent and casts the result; the cast holds only for the binding registered
    // to that layout.
    return (ProductContentBinding)inflateInternal(inflater, LayoutIds.productContent, root, attachToRoot, component);
  }
}
