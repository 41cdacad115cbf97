/*
 * Declares the view fields and the two bound values of a data binding for a customer card layout,
 * and leaves the binding logic to a concrete subclass. The constructor receives every view already
 * resolved and stores it in a final field. The subclass implements setItem and setExpanded to feed
 * the OrderUserData card and the expanded flag into those views. inflate goes through
 * ViewDataBinding's internal inflation with the default binding component, which creates the
 * concrete binding registered for the layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import checkout.userdata.OrderUserData;
import qrtaxcodelayout.QrTaxCodeLayoutIds;

/**
 * Typed view references for the item_customer_shopping_card layout (one customer card with its QR
 * code), plus the card and the expanded flag it binds. DetailBinding supplies the views and the
 * setters.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ConstraintLayout detailsLayout;

  public final ConstraintLayout headerLayout;

  public final AppCompatImageView qrImage;

  public final AppCompatImageView ivCustomerShoppingCardContextMenu;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public final View divider;

  /**
   * These hold the last values passed to the setters, for the subclass to read when it rebinds;
   * they start as null and false.
   */
  protected OrderUserData item;

  protected boolean expanded;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The views passed in must be the layout's own views, because these final fields are never
   * looked up again here.
   */
  protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout detailsLayout, ConstraintLayout headerLayout,
      AppCompatImageView qrImage, AppCompatImageView ivCustomerShoppingCardContextMenu,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detailsLayout = detailsLayout;
    this.headerLayout = headerLayout;
    this.qrImage = qrImage;
    this.ivCustomerShoppingCardContextMenu = ivCustomerShoppingCardContextMenu;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.divider = divider;
  }

  public abstract void setItem(OrderUserData item);

  public abstract void setExpanded(boolean expanded);

  /**
   * The layout id comes from QrTaxCodeLayoutIds, so that constant must resolve to
   * item_customer_shopping_card. When attachToParent is false, parent only supplies layout params
   * and the root is returned unattached.
   */
  public static DetailBindingBase inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<DetailBindingBase>inflateInternal(inflater,
        QrTaxCodeLayoutIds.item_customer_shopping_card, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }
}
