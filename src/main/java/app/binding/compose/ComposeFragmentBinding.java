/*
 * Base binding for R.layout.compose_fragment that exposes the ComposeView found in that layout as
 * a public field. Callers create it through the static inflate methods, which pass the layout id
 * to ViewDataBinding.inflateInternal, while the concrete subclass supplies the view lookup and the
 * binding passes.
 */
package app.binding.compose;

import compose.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected ComposeFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposeFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.compose_fragment, root, attachToRoot, component);
  }
}
