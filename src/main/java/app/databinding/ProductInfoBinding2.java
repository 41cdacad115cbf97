/*
 * Abstract binding holding a ConstraintLayout root and four text views for a
 * ShoppingCartPriceModel. A concrete subclass passes the views to the protected constructor and
 * reads mInfoModel when binding. The class declares no inflate helper and no setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import product.detail.ShoppingCartPriceModel;

public abstract class ProductInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatTextView labelView;
  @NonNull
  public final AppCompatTextView valueView;
  @NonNull
  public final AppCompatTextView detailView;
  @NonNull
  public final AppCompatTextView captionView;
  /**
   * Read by the subclass on each binding pass. A null value blanks all four texts and the root's
   * content description.
   */
  @Bindable
  protected ShoppingCartPriceModel mInfoModel;

  protected ProductInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView labelView, AppCompatTextView valueView,
      AppCompatTextView detailView, AppCompatTextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.detailView = detailView;
    this.captionView = captionView;
  }
}
