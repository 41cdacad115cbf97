/*
 * Holds the views of a screen that combines a ComposeView, a ConstraintLayout and an included
 * toolbar binding, and inflates that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the three-argument form supplies DataBindingUtil's default
 * component. Subclasses receive the views through the protected constructor, which keeps them in
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ToolbarScreenBinding;
import resources.R;

public abstract class ComposeContainerBinding extends ViewDataBinding {

  public final ComposeView composeView;

  public final ConstraintLayout container;

  public final ToolbarScreenBinding toolbar;

  protected ComposeContainerBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ComposeView composeView,
      final ConstraintLayout container, final ToolbarScreenBinding toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
    this.container = container;
    this.toolbar = toolbar;
  }

  public static ComposeContainerBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Delegates to the four-argument overload, so callers without a binding component still get
    // whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates R.layout.fragment_shopping_cart. The component is passed through to inflateInternal
   * unchanged.
   */
  @Deprecated
  public static ComposeContainerBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    return ((ComposeContainerBinding) ViewDataBinding.<ComposeContainerBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, root, attachToRoot, component));
  }
}
