/*
 * Abstract base for a search suggestion row, exposing its container, icon and text view plus the
 * last spanned text handed to setSpannedText. Callers inflate it through the static methods, which
 * pass R.layout.search_suggests_entry_view_holder to ViewDataBinding.inflateInternal, while the
 * subclass decides how the text reaches suggestText.
 */
package app.binding.search;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.R;

/**
 * Binding for R.layout.search_suggests_entry_view_holder: a container holding an icon and a text view bound to
 * spannedText.
 */
public abstract class SuggestTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView suggestIcon;

  @NonNull
  public final AppCompatTextView suggestText;

  /**
   * No getter exists, so the stored text is visible only to subclasses and classes in
   * app.binding.search.
   */
  protected Spanned mSpannedText;

  protected SuggestTextBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout container,
      final AppCompatImageView suggestIcon, final AppCompatTextView suggestText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.suggestIcon = suggestIcon;
    this.suggestText = suggestText;
  }

  /**
   * Implementations store the text and schedule a rebind that writes it into suggestText; null is
   * allowed.
   */
  public abstract void setSpannedText(@Nullable final Spanned spannedText);

  @NonNull
  public static SuggestTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates R.layout.search_suggests_entry_view_holder. Unless attachToRoot is true, root only supplies layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_suggests_entry_view_holder, root, attachToRoot, component);
  }
}
