/*
 * Base binding for a product content view made of a root ConstraintLayout, a LinearLayout, a title
 * text, a WebView and an included shimmer skeleton exposed as toolbar. It holds the
 * ProductContentModel and the Boolean loading flag that a concrete subclass binds through the two
 * abstract setters. Both inflate overloads end in inflateInternal with the same layout, and the
 * three-argument form uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel;
import resources.R;

public abstract class ProductDetailBinding5 extends ViewDataBinding {

  public final ConstraintLayout container;

  public final LinearLayout content;

  public final ShimmerSkeletonBinding toolbar;

  public final AppCompatTextView titleText;

  public final WebView webView;

  protected ProductContentModel product;

  protected Boolean showLoading;

  protected ProductDetailBinding5(final Object bindingComponent, final View root,
      final int localFieldCount, final ConstraintLayout container,
      final LinearLayout content, final ShimmerSkeletonBinding toolbar,
      final AppCompatTextView titleText, final WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.content = content;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setProduct(ProductContentModel product);

  public abstract void setShowLoading(Boolean showLoading);

  public static ProductDetailBinding5 inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailBinding5 inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // Inflates R.layout.item_product_content_web. inflateInternal returns the binding for that
    // layout, and the cast narrows it to this base type.
    return ((ProductDetailBinding5) ViewDataBinding.<ProductDetailBinding5>inflateInternal(inflater, R.layout.item_product_content_web, root, attachToRoot, component));
  }
}
