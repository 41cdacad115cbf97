/*
 * Abstract binding for a web-view layout. It holds a root RelativeLayout, an ObservableWebView, a
 * divider, an image, a title, a LinearLayout and an included toolbar binding, plus a
 * WebViewViewModel that a subclass sets through setViewState. The static inflate methods build it
 * from Layouts.webViewLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.pages.WebViewViewModel;
import com.velvevex.eci.old.ui.views.ObservableWebView;

public abstract class WebViewLayoutBinding
  extends ViewDataBinding
{
  /**
   * Starts as null; a subclass's setViewState stores the model here before requesting a rebind.
   */
  protected WebViewViewModel viewState;
  public final AppCompatImageView imageView;
  public final LinearLayout linearLayout;
  public final View divider;
  public final RelativeLayout relativeLayout;
  public final ToolbarScreenBinding toolbar;
  public final AppCompatTextView titleView;
  public final ObservableWebView webView;
  
  /**
   * A subclass passes the image, the LinearLayout, the divider, the root RelativeLayout, the
   * toolbar, the title and the web view in this order, which follows the parameters rather than
   * the field declaration order.
   */
  protected WebViewLayoutBinding(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView, LinearLayout paramLinearLayout, View paramView2, RelativeLayout paramRelativeLayout, ToolbarScreenBinding paramToolbarScreenBinding, AppCompatTextView paramAppCompatTextView, ObservableWebView paramObservableWebView)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramAppCompatImageView;
    this.linearLayout = paramLinearLayout;
    this.divider = paramView2;
    this.relativeLayout = paramRelativeLayout;
    this.toolbar = paramToolbarScreenBinding;
    this.titleView = paramAppCompatTextView;
    this.webView = paramObservableWebView;
  }
  
  public static WebViewLayoutBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static WebViewLayoutBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The cast throws ClassCastException if the layout is bound to a class that does not extend
    // this one.
    return (WebViewLayoutBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, Layouts.webViewLayout, paramViewGroup, paramBoolean, paramObject);
  }
  
  public abstract void setViewState(WebViewViewModel paramWebViewViewModel);
}
