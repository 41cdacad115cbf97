/*
 * Base for a binding that exposes a CoordinatorLayout, a FragmentContainerView and an included
 * toolbar binding. The protected constructor hands the component, root view and observed-field
 * count to ViewDataBinding and keeps the three parts in final fields; ToolbarContainerBinding
 * fills them from its mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding4.ToolbarScreenBinding;

public abstract class MainContainerBinding extends ViewDataBinding {

  public final CoordinatorLayout container;

  public final FragmentContainerView fragmentContainer;

  public final ToolbarScreenBinding toolbar;

  protected MainContainerBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final CoordinatorLayout container,
      final FragmentContainerView fragmentContainer, final ToolbarScreenBinding toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }
}
