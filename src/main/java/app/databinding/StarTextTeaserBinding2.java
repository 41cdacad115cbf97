/*
 * Binds a layout holding a single AppCompatTextView to a StarTextTeaserModel variable.
 * setTeaserModel stores the model but sets no dirty bit, sends no notification and requests no
 * rebind. executeBindings writes nothing to the view, so each pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.productoverview.StarTextTeaserModel;

public class StarTextTeaserBinding2 extends StarTextTeaserBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray includeViewIds = null;

  /**
   * Holds -1 until the constructor's invalidateAll sets 0x2; any nonzero value makes
   * hasPendingBindings return true.
   */
  private long dirtyFlags = -1L;

  public StarTextTeaserBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, includeViewIds));
  }

  private StarTextTeaserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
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
        // The id comes from com.velvevex.mobile.model.BR, not app.resources.BR. Other ids return
        // false, telling the caller that the variable was not taken.
        if (com.velvevex.mobile.model.BR.teaserModel == variableId) {
            setTeaserModel((StarTextTeaserModel) variable);
        }
        else {
            variableSet = false;
        }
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

  @Override
  public void setTeaserModel(StarTextTeaserModel teaserModel) {
    this.teaserModel = teaserModel;
  }
}
