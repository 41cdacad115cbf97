/*
 * Abstract base for the suggestion-icon layout, holding its image view and the last spanned text;
 * the subclass implements setSpannedText to bind that text and the root's visibility.
 */
package app.binding.search;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SuggestIconBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView suggestIcon;

  protected Spanned mSpannedText;

  protected SuggestIconBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatImageView suggestIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestIcon = suggestIcon;
  }

  /**
   * Implementations store the text and schedule a rebind.
   */
  public abstract void setSpannedText(@Nullable final Spanned spannedText);
}
