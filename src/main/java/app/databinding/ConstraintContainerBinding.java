/*
 * Base for a binding whose only exposed view is a ConstraintLayout; the protected constructor
 * forwards the component, root and observed-field count to ViewDataBinding and stores the
 * container.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContainerBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  protected ConstraintContainerBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ConstraintLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
}
