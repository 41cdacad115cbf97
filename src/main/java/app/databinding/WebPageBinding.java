/*
 * Abstract binding for a page combining a ComposeView, a RecyclerView, a WebModel overlay and an
 * ObservableWebView under a RelativeLayout. Three @Bindable fields, typed BrandViewModel,
 * ProductRecommendationsViewModel and ProductDetailViewModel2, are filled through abstract setters
 * that a concrete subclass implements. The class has no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.BrandViewModel;
import app.product2.ProductRecommendationsViewModel;
import com.velvevex.eci.old.ui.views.ObservableWebView;
import app.product2.ProductDetailViewModel2;
import databinding.WebModel;

public abstract class WebPageBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final WebModel overlayView;
  @NonNull
  public final ObservableWebView webView;
  /**
   * Protected, so callers outside the class hierarchy and package set these only through the
   * abstract setters below.
   */
  @Bindable
  protected BrandViewModel mHeaderState;
  @Bindable
  protected ProductRecommendationsViewModel mSortState;
  @Bindable
  protected ProductDetailViewModel2 mFilterState;

  /**
   * Stores the five views handed over by a concrete subclass in public final fields.
   */
  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, RelativeLayout rootLayout, RecyclerView recyclerView,
      WebModel overlayView, ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.webView = webView;
  }

  public abstract void setHeaderState(@Nullable BrandViewModel HeaderState);

  public abstract void setSortState(@Nullable ProductRecommendationsViewModel SortState);

  public abstract void setFilterState(@Nullable ProductDetailViewModel2 FilterState);
}
