/*
 * Abstract holder for the product recall screen's single ComposeView. The concrete subclass passes
 * the view in, and inflate obtains that subclass through the data binding library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_product_recall layout: the recall screen's ComposeView.
 */
public abstract class FragmentLanteDexBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected FragmentLanteDexBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is stored as passed; @NonNull marks that the subclass must supply one.
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentLanteDexBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // inflateInternal builds the binding for this layout id with the default component, and the
    // result is cast to this type by inference.
    return ViewDataBinding.inflateInternal(inflater, productrecalllayout.LanteDexLayoutIds.fragment_product_recall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
