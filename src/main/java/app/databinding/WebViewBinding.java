/*
 * Abstract binding for the item_hero_teaser layout, exposing a ComposeView, an image view, a
 * ViewSwitcher and a WebView. Its three @Bindable inputs, an image URL, an
 * ImageCacheHttpClientFactory and a TaldaVexBinder, are set through abstract setters, and a
 * concrete subclass combines them to load the image. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, the shorter one supplying DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.taldavex.TaldaVexBinder;
import app.network.client.ImageCacheHttpClientFactory;
import app.resources.LayoutIds;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final ViewSwitcher switcher;
  @NonNull
  public final WebView webView;
  /**
   * All three are nullable. The subclass passes a null client or a null callback to the image
   * loader when the factory or transformer is missing.
   */
  @Bindable
  protected String mImageUrl;
  @Bindable
  protected ImageCacheHttpClientFactory mImageModel;
  @Bindable
  protected TaldaVexBinder mUrlTransformer;

  /**
   * Receives the four views from a concrete subclass.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, AppCompatImageView imageView, ViewSwitcher switcher,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.imageView = imageView;
    this.switcher = switcher;
    this.webView = webView;
  }

  /**
   * Non-deprecated entry point for callers that have no binding component of their own.
   */
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.item_hero_teaser with the given component.
    return (WebViewBinding)ViewDataBinding.<WebViewBinding>inflateInternal(inflater, LayoutIds.item_hero_teaser, root, attachToRoot, component);
  }

  public abstract void setImageUrl(@Nullable String ImageUrl);

  public abstract void setImageModel(@Nullable ImageCacheHttpClientFactory ImageModel);

  public abstract void setUrlTransformer(@Nullable TaldaVexBinder UrlTransformer);
}
