/*
 * Abstract binding base for the product-overview grid teaser. It exposes ten views as public final
 * fields and keeps three variables, each assigned through a setter the subclass implements: an
 * ImageCacheHttpClientFactory as view state, a GridTeaserModel and a GridTeaserViewHolder
 * listener. inflate loads the grid teaser layout with either the default component or one the
 * caller supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvevex.eci.service.viewstatemodel.productoverview.GridTeaserModel;

import app.network.client.ImageCacheHttpClientFactory;
import app.productoverview.sponsored.GridTeaserViewHolder;
import resources.LayoutIds;

public abstract class GridTeaserBinding extends ViewDataBinding{
  public final ConstraintLayout clButtonAndTextContainer;

  public final Flow flow;

  public final AppCompatImageView image;

  public final ShapeableImageView ivProductOverviewGridTeaser;

  public final LinearLayoutCompat tags;

  public final AppCompatTextView title;

  public final AppCompatTextView tvButton;

  public final AppCompatTextView subtitle;

  public final ViewSwitcher vsItemTaldaVex;

  public final WebView wvProductOverviewGrid;

  /**
   * Assigned only through setViewState; how it is used is left to the subclass.
   */
  protected ImageCacheHttpClientFactory mViewState;

  protected GridTeaserModel mModel;

  protected GridTeaserViewHolder mListener;

  /**
   * Parameter names differ from the fields they fill: root goes to clButtonAndTextContainer,
   * teaserImage to ivProductOverviewGridTeaser, price to tvButton, switcher to vsItemTaldaVex and
   * webView to wvProductOverviewGrid. The argument order decides which view lands in which field.
   */
  protected GridTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Flow flow, AppCompatImageView image,
      ShapeableImageView teaserImage, LinearLayoutCompat tags, AppCompatTextView title,
      AppCompatTextView price, AppCompatTextView subtitle, ViewSwitcher switcher, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtonAndTextContainer = root;
    this.flow = flow;
    this.image = image;
    this.ivProductOverviewGridTeaser = teaserImage;
    this.tags = tags;
    this.title = title;
    this.tvButton = price;
    this.subtitle = subtitle;
    this.vsItemTaldaVex = switcher;
    this.wvProductOverviewGrid = webView;
  }

  public abstract void setModel(GridTeaserModel model);

  public abstract void setViewState(ImageCacheHttpClientFactory viewState);

  public abstract void setListener(GridTeaserViewHolder listener);

  /**
   * Delegates to the four-argument overload with the library's default component, so both paths
   * inflate the same layout.
   */
  public static GridTeaserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that pass their own component. Both overloads inflate
   * LayoutIds.item_product_overview_grid_teaser.
   */
  @Deprecated
  public static GridTeaserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<GridTeaserBinding>inflateInternal(inflater, LayoutIds.item_product_overview_grid_teaser, root, attachToRoot, component);
  }
}
