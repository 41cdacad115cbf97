/*
 * Declares the view holder for one switch row: a root layout, an icon, a label, a toggle and a
 * divider, all filled from a single bindable SwitchViewState. setState is left abstract; the
 * implementation records the change and schedules a rebind from it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.picker.SwitchViewState;

public abstract class StockSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat toggle;

  @Bindable
  protected SwitchViewState state;

  /**
   * Parameter order differs from field order: the toggle comes before the label.
   */
  protected StockSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView icon,
      @NonNull SwitchCompat toggle, @NonNull AppCompatTextView label, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.toggle = toggle;
    this.label = label;
    this.divider = divider;
  }

  public abstract void setState(@Nullable SwitchViewState state);
}
