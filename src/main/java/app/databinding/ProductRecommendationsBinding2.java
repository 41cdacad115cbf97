/*
 * Abstract binding for the product recommendations view. It exposes a Lottie loading animation, a
 * ComposeView, a container, a RecyclerView and a title text as final fields. It also keeps a view
 * model, a recommendation list and a title as protected fields, which the generated subclass sets
 * through the abstract setters. The inflate overloads inflate view_product_recommendations via
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is passed,
 * and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product2.ProductRecommendationsViewModel;
import app.resources.ResourceIdsFirst;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.mobile.model.local.ProductRecommendation;

import java.util.List;

public abstract class ProductRecommendationsBinding2 extends ViewDataBinding {
  public final LottieAnimationView loadingAnimation;

  public final ComposeView composeView;

  public final RelativeLayout container;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  /**
   * No getters are declared here, so only subclasses or classes in this package can read these
   * three values.
   */
  protected ProductRecommendationsViewModel viewModel;

  protected List<ProductRecommendation> recommendations;

  protected String title;

  protected ProductRecommendationsBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView loadingAnimation, ComposeView composeView,
      RelativeLayout container, RecyclerView recyclerView, AppCompatTextView titleText) {
    // The views are stored as given and stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.composeView = composeView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ProductRecommendationsViewModel viewModel);

  public abstract void setRecommendations(List<ProductRecommendation> recommendations);

  public abstract void setTitle(String title);

  public static ProductRecommendationsBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductRecommendationsBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding created for ResourceIdsFirst.view_product_recommendations
    // extends this class.
    return (ProductRecommendationsBinding2) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsFirst.view_product_recommendations, root, attachToRoot, component);
  }
}
