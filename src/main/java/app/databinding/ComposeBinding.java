/*
 * Declares the data-binding type for the item_search_ad_banner layout, whose only exposed view is
 * a ComposeView. Both inflate overloads end in ViewDataBinding.inflateInternal, and the
 * three-argument form supplies DataBindingUtil's default component so callers need not pass one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.app.R;

public abstract class ComposeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * Receives the ComposeView and the observed-field count from a concrete subclass and keeps the
   * view in a public final field for callers.
   */
  protected ComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_search_ad_banner with the given component.
    return (ComposeBinding)ViewDataBinding.<ComposeBinding>inflateInternal(inflater, R.layout.item_search_ad_banner, root, attachToRoot, component);
  }
}
