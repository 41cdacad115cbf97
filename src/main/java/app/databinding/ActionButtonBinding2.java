/*
 * Abstract data-binding base for a layout with a title, subtitle, image, button and container. It
 * keeps four bound variables (title, subtitle and button text, plus a click listener) in protected
 * fields and exposes the five views as non-null finals. A concrete subclass implements the four
 * setters, which store into these fields, and later pushes the stored values into the views on a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding2 extends ViewDataBinding {

  protected String mTitleText;

  protected String mSubtitleText;

  protected String mButtonText;

  protected View.OnClickListener mClickListener;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The views arrive already located in the inflated hierarchy, and the component, root and field
   * count go unchanged to ViewDataBinding.
   */
  protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView subtitleView, AppCompatButton button, ConstraintLayout container,
      AppCompatImageView imageView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.button = button;
    this.container = container;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setSubtitleText(@Nullable String subtitleText);

  public abstract void setButtonText(@Nullable String buttonText);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
