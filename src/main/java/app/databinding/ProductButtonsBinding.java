/*
 * Base for the product action bindings. It exposes the primary button include
 * (ConstraintItemBinding), the secondary button include (BadgeBinding), the root ConstraintLayout,
 * a LinearLayout row, and the ProductDetailModel being shown. ProductActionsBinding passes null
 * for buttonsRow, so that field can be null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.productdetail.ProductDetailModel;

public abstract class ProductButtonsBinding extends ViewDataBinding {

  public final ConstraintItemBinding primaryButton;

  public final BadgeBinding secondaryButton;

  public final ConstraintLayout container;

  public final LinearLayout buttonsRow;

  protected ProductDetailModel item;

  protected ProductButtonsBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ConstraintItemBinding primaryButton,
      final BadgeBinding secondaryButton, final ConstraintLayout container,
      final LinearLayout buttonsRow) {
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.buttonsRow = buttonsRow;
  }

  public abstract void setItem(ProductDetailModel item);
}
