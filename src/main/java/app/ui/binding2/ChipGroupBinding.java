/*
 * Declares the typed view holder for a layout that has a title text view, a horizontal scroller
 * and a chip group, plus one bindable title string. The inflate overloads build it through
 * ViewDataBinding.inflateInternal with the stock_variant_view_holder layout id. The concrete
 * subclass supplies setTitle, which records the change before the view is refreshed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import res.AvailabilityBindingIds;

public abstract class ChipGroupBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final HorizontalScrollView scroller;

  /**
   * Read by the subclass when it fills titleView, so writes should go through setTitle; that call
   * is what marks the binding dirty.
   */
  @Bindable
  protected String title;

  protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView scroller,
      @NonNull AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.scroller = scroller;
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * Uses the default binding component from DataBindingUtil. As with LayoutInflater, when
   * attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast expects the layout id to produce a ChipGroupBinding; a different layout would fail
    // here with a ClassCastException.
    return (ChipGroupBinding)ViewDataBinding.inflateInternal(inflater, AvailabilityBindingIds.stock_variant_view_holder, root, attachToRoot, bindingComponent);
  }
}
