/*
 * Abstract data-binding holder for a badge view that keeps the root ConstraintLayout, an image
 * view and a text view. Storing and applying a ProductButton state is left to a concrete subclass
 * through setBadgeViewState.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.productbutton.ProductButton;

public abstract class BadgeBinding
  extends ViewDataBinding
{
  public final AppCompatImageView icon;
  public final AppCompatTextView label;
  public final ConstraintLayout root;
  protected ProductButton badgeViewState;
  
  /**
   * The views arrive in the order root, icon, label, which differs from the field declaration
   * order, so a subclass must pass them in this order.
   */
  protected BadgeBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView)
  {
    super(paramObject, paramView, paramInt);
    this.root = paramConstraintLayout;
    this.icon = paramAppCompatImageView;
    this.label = paramAppCompatTextView;
  }
  
  public abstract void setBadgeViewState(ProductButton paramProductButton);
}
