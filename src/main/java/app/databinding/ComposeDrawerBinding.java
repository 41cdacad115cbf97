/*
 * Holds the compose view and container of the drawer layout, plus three view model slots that a
 * subclass reads in executeBindings. It has no setters or inflate helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.brand.BrandViewModel;
import product.ProductDetailViewModel;
import app.product2.ProductRecommendationsViewModel;

public abstract class ComposeDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout container;

  /**
   * Writing these fields sets no dirty bits here; a subclass decides when they are re-read.
   */
  protected BrandViewModel brandViewModel;

  protected ProductRecommendationsViewModel recommendationsViewModel;

  protected ProductDetailViewModel detailViewModel;

  protected ComposeDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.container = container;
  }
}
