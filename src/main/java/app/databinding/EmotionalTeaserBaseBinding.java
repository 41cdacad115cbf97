/*
 * Abstract binding for the emotional teaser item. It holds four views found at inflation (an
 * image, a view switcher and a web view inside a container) and three protected variables, which
 * the generated subclass fills through its abstract setters and the getters read back. The static
 * inflate overloads inflate item_product_overview_emotional_teaser through
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.network.client.ImageCacheHttpClientFactory;
import app.productoverview.sponsored.EmotionalTeaserViewHolder;
import app.resources.ResourceIdsFirst;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel;

public abstract class EmotionalTeaserBaseBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ShapeableImageView ivTeaserImage;

  public final ViewSwitcher vsItemTaldaVex;

  public final WebView wvTaldaVex;

  protected EmotionalTeaserModel teaserModel;

  protected ImageCacheHttpClientFactory header;

  protected EmotionalTeaserViewHolder actions;

  /**
   * Assigns the views once; they stay final for the binding's lifetime.
   */
  protected EmotionalTeaserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ShapeableImageView image, ViewSwitcher switcher, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivTeaserImage = image;
    this.vsItemTaldaVex = switcher;
    this.wvTaldaVex = webView;
  }

  public abstract void setTeaserModel(EmotionalTeaserModel teaserModel);

  public abstract void setHeader(ImageCacheHttpClientFactory header);

  public abstract void setActions(EmotionalTeaserViewHolder actions);

  /**
   * The getters return whatever the subclass setters last stored.
   */
  public EmotionalTeaserModel getTeaserModel() {
    return teaserModel;
  }

  public ImageCacheHttpClientFactory getHeader() {
    return header;
  }

  public EmotionalTeaserViewHolder getActions() {
    return actions;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  public static EmotionalTeaserBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmotionalTeaserBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding created for app.resources.LayoutIds.item_product_overview_emotional_teaser extends this
    // class.
    return (EmotionalTeaserBaseBinding) ViewDataBinding.inflateInternal(inflater,
        app.resources.LayoutIds.item_product_overview_emotional_teaser, root, attachToRoot, component);
  }
}
