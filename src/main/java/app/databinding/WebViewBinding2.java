/*
 * Abstract binding for a web view screen: a container layout, an included toolbar binding and a
 * WebView, with a CheckoutViewModel as its one variable. The static inflate methods build it from
 * the web view layout, and a concrete subclass binds the model into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.checkout2.CheckoutViewModel;
import app.ui.binding4.ToolbarScreenBinding;
import resources.Layouts;

public abstract class WebViewBinding2 extends ViewDataBinding {

  protected CheckoutViewModel mWebViewModel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ToolbarScreenBinding toolbarScreen;

  @NonNull
  public final WebView webView;

  protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ToolbarScreenBinding toolbarScreen, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbarScreen = toolbarScreen;
    this.webView = webView;
  }

  public abstract void setWebViewModel(@Nullable CheckoutViewModel webViewModel);

  @NonNull
  public static WebViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Delegates with the application-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object dataBindingComponent) {
    // The cast holds only because the web view layout inflates to a WebViewBinding2.
    return (WebViewBinding2) ViewDataBinding.inflateInternal(inflater, Layouts.webView, parent, attachToParent, dataBindingComponent);
  }
}
