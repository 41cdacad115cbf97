/*
 * Binds the Lottie layout: a linear layout root that holds an animation view found by id. It has
 * no variables or observed fields. A pass only clears the dirty flag that the constructor and
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;

public class LottieIconBinding extends LottieLayoutBinding {
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The animation view fills slot 1 and the root container fills slot 0, hence the count of 2.
    viewIdMap.put(ViewIds.animationView, 1);
  }

  private long dirtyFlags = -1L;

  public LottieIconBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private LottieIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow LottieLayoutBinding's constructor order: animation view first, then
    // container.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // The container was found through its tag during mapping; clearing it and then calling
    // setRootTag leaves the root tagged with this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, the pass only resets the flag that hasPendingBindings checks.
      dirtyFlags = 0;
    }
  }
}
