/*
 * Abstract binding for one flyer page thumbnail: an icon inside a linear container, driven by a
 * FlyerDetailPreviewModel that a subclass applies in setModel. Both inflate overloads end in
 * inflateInternal with the imageItem layout, and the short one supplies the default component.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerDetailPreviewModel;
import resources.LayoutIds;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected FlyerDetailPreviewModel mViewModel;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }

  /**
   * ImageItemBindingImpl stores the model, marks it dirty and schedules a rebind; null is
   * accepted.
   */
  public abstract void setModel(@Nullable FlyerDetailPreviewModel model);

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.imageItem, root, attachToRoot, component);
  }
}
