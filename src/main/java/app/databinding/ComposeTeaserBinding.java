/*
 * Binds a layout whose only mapped view is a root ComposeView. It declares no variables and
 * observes nothing, so a rebind only clears the pending flag and leaves the view's content to
 * whoever sets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeTeaserBinding extends ComposeViewBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray includeViewIds = null;

  /**
   * Starts with every bit set and is reset to 0x1 by the constructor's invalidateAll; any nonzero
   * value makes hasPendingBindings report work.
   */
  private long dirtyFlags = -1L;

  public ComposeTeaserBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, includeViewIds));
  }

  private ComposeTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ComposeView) bindings[0]);
    this.composeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Reports any variable id as accepted without storing it.
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
