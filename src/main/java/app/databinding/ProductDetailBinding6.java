/*
 * Declares the views, included sub-bindings and bindable inputs of a product detail screen, and
 * leaves their binding logic to a concrete subclass. The subclass passes every view and included
 * binding into the constructor, which only stores them. The subclass also implements the two
 * setters, one for the resources and one for the detail view model.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product2.ProductDetailViewModel2;
import app.shared.IncludedBinding;

public abstract class ProductDetailBinding6 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ComposeView bannerCompose;

  /**
   * Bindable input, set through setResources.
   */
  @Bindable
  protected Resources resources;

  /**
   * Included layouts appear as their own binding types, so their views are reached through
   * productInfo, productPrice, productImages and productActions.
   */
  @NonNull
  public final EnergyLabelBinding productInfo;

  @Bindable
  protected ProductDetailViewModel2 detailModel;

  @NonNull
  public final IncludedBinding productPrice;

  @NonNull
  public final SizeFitBinding2 productImages;

  @NonNull
  public final ProductInfoBinding productActions;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * The three ComposeView parameters are marked non-null. The constructor stores every argument
   * unchanged in the field of the same name.
   */
  protected ProductDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout,
      @NonNull ComposeView headerCompose, @NonNull ComposeView footerCompose,
      @NonNull ComposeView bannerCompose, EnergyLabelBinding productInfo,
      IncludedBinding productPrice, SizeFitBinding2 productImages,
      ProductInfoBinding productActions, RelativeLayout panel, RecyclerView list,
      AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.headerCompose = headerCompose;
    this.footerCompose = footerCompose;
    this.bannerCompose = bannerCompose;
    this.productInfo = productInfo;
    this.productPrice = productPrice;
    this.productImages = productImages;
    this.productActions = productActions;
    this.panel = panel;
    this.list = list;
    this.statusText = statusText;
  }

  public abstract void setResources(@Nullable Resources resources);

  /**
   * Implementations store the model for the next binding pass; the model may be null.
   */
  public abstract void setDetailModel(@Nullable ProductDetailViewModel2 detailModel);
}
