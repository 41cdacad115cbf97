/*
 * Declares the view holder for a single Chip with three bindable inputs. checked and enabled are
 * ObservableBoolean values, so the implementation can follow changes made inside them, while label
 * is a plain string. The inflate overloads build it from the stock_option_view_holder layout, and
 * each setter is left to the implementation, which records which input changed before rebinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import res.AvailabilityBindingIds;

public abstract class ChipItemBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  @Bindable
  protected ObservableBoolean checked;

  @Bindable
  protected String label;

  @Bindable
  protected ObservableBoolean enabled;

  protected ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setChecked(@Nullable ObservableBoolean checked);

  public abstract void setLabel(@Nullable String label);

  public abstract void setEnabled(@Nullable ObservableBoolean enabled);

  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast expects the layout to produce a ChipItemBinding; this overload lets a caller pass a
    // specific binding component instead of the default.
    return (ChipItemBinding)ViewDataBinding.inflateInternal(inflater, AvailabilityBindingIds.stock_option_view_holder, root, attachToRoot, bindingComponent);
  }
}
