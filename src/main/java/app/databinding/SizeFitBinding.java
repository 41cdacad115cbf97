/*
 * Declares the views, included bindings and bindable model of the size-fit fragment layout, plus
 * inflate factories for fragment_size_fit. The constructor only stores what the concrete subclass
 * mapped. setModel is left to that subclass, while getModel returns the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.R;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel;

public abstract class SizeFitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView sizeImage;

  /**
   * Each size item is its own included binding of the item_size_single_fit layout, so its title,
   * subtitle and icon are set through that binding rather than through views here.
   */
  @NonNull
  public final ErrorBannerBindingBase sizeItem1;

  @NonNull
  public final ErrorBannerBindingBase sizeItem2;

  @NonNull
  public final ErrorBannerBindingBase sizeItem3;

  @NonNull
  public final ErrorBannerBindingBase sizeItem4;

  @NonNull
  public final ErrorBannerBindingBase sizeItem5;

  @NonNull
  public final LinearLayout sizeList;

  /**
   * Included toolbar layout, reached through its own binding.
   */
  @NonNull
  public final ToolbarScreenBinding toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected SizeFitModel model;

  protected SizeFitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView sizeImage, ErrorBannerBindingBase sizeItem1,
      ErrorBannerBindingBase sizeItem2, ErrorBannerBindingBase sizeItem3,
      ErrorBannerBindingBase sizeItem4, ErrorBannerBindingBase sizeItem5, LinearLayout sizeList,
      ToolbarScreenBinding toolbar, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.sizeImage = sizeImage;
    this.sizeItem1 = sizeItem1;
    this.sizeItem2 = sizeItem2;
    this.sizeItem3 = sizeItem3;
    this.sizeItem4 = sizeItem4;
    this.sizeItem5 = sizeItem5;
    this.sizeList = sizeList;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable SizeFitModel model);

  /**
   * Returns the last model passed to setModel, or null before any was set.
   */
  @Nullable
  public SizeFitModel getModel() {
    return model;
  }

  /**
   * Uses the library's default binding component. With attachToParent true, the inflated view is
   * added to parent.
   */
  @NonNull
  public static SizeFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_size_fit through the library, which returns the binding created for that
   * layout.
   */
  @NonNull
  @Deprecated
  public static SizeFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SizeFitBinding>inflateInternal(inflater, R.layout.fragment_size_fit, parent, attachToParent, component);
  }
}
