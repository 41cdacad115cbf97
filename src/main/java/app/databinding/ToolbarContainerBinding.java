/*
 * Concrete binding for a CoordinatorLayout that holds a fragment container and an included toolbar
 * layout from the widgets module's resources. It declares no variables of its own, so its work is
 * wiring and forwarding. setContainedBinding links the toolbar include, setLifecycleOwner and
 * invalidateAll pass through to it, and executeBindings only clears the flags and runs the
 * toolbar's bindings. A BR.all change in the toolbar sets bit 0x1, and a full invalidation sets
 * 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding4.ToolbarScreenBinding;
import app.resources.BR;
import resources.R;

public class ToolbarContainerBinding extends MainContainerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags;

  static {
    // Slot 1 is the view_toolbar include, taken from widgets.R rather than this module's R. The
    // fragment container has an id entry in slot 2, and slot 0 is the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"view_toolbar"}, new int[] {1}, new int[] {widgets.R.layout.view_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragmentContainer, 2);
  }

  public ToolbarContainerBinding(final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarContainerBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // There is one observed field: the toolbar include, as local field 0.
    super(bindingComponent, view, 1
        , (CoordinatorLayout) bindings[0]
        , (FragmentContainerView) bindings[2]
        , (ToolbarScreenBinding) bindings[1]
        );
    this.dirtyFlags = -1L;
    this.container.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any pending bit is enough for executeBindings, which clears the bits without checking
        // which one was set.
        dirtyFlags = 4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same lifecycle owner, so any LiveData it binds follows the same
    // lifecycle as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(final ToolbarScreenBinding Toolbar, final int fieldId) {
    // Only BR.all from the toolbar marks this binding dirty; any other id returns false.
    if (fieldId == BR.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // The toolbar's own bindings run on every pass here, whichever bit caused it.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
}
