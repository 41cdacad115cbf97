/*
 * Connects ProductCountStepper to its three views. It fills the view fields, then routes clicks
 * through debounced listeners to onClick and long clicks to onLongClick. The three views are also
 * kept in fields, because unbind nulls the stepper's own fields but still has to detach the
 * listeners. Unbinding twice throws.
 */
package com.velvevex.eci.old.ui.layout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvevex.eci.R;
import com.velvevex.eci.old.ui.views.NewsGothicTextView;

/**
 * @see ProductCountStepper
 */
public class ProductCountStepper_ViewBinding implements Unbinder {
  private ProductCountStepper target;

  /**
   * Held here so unbind can remove listeners even after target.ivMinus has been set to null.
   */
  private View viewMinus;

  private View viewPlus;

  private View viewCurrentValue;

  public ProductCountStepper_ViewBinding(final ProductCountStepper target, View source) {
    this.target = target;

    View view;
    // The description string names the field and both methods and appears in the error when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus', method 'onClick', and method 'onLongClick'");
    target.ivMinus = Utils.castView(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    viewMinus = view;
    // ButterKnife's debouncing listener drops quick repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The boolean from onLongClick is returned as is, so a false result leaves the long press
    // unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlus, "field 'ivPlus', method 'onClick', and method 'onLongClick'");
    target.ivPlus = Utils.castView(view, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    // The current value view gets the same click and long-click routing as the two buttons, and
    // onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvCurrentValue, "field 'tvCurrentValue', method 'onClick', and method 'onLongClick'");
    target.tvCurrentValue = Utils.castView(view, R.id.tvCurrentValue, "field 'tvCurrentValue'", NewsGothicTextView.class);
    viewCurrentValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductCountStepper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.ivMinus = null;
    target.ivPlus = null;
    target.tvCurrentValue = null;

    // Detaching the listeners stops the views from calling back into the stepper once its fields
    // are null.
    viewMinus.setOnClickListener(null);
    viewMinus.setOnLongClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus.setOnLongClickListener(null);
    viewPlus = null;
    viewCurrentValue.setOnClickListener(null);
    viewCurrentValue.setOnLongClickListener(null);
    viewCurrentValue = null;
  }
}
