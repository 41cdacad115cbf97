/*
 * Renders a SwitchViewState onto one switch row: the row's visibility, the icon image and its
 * visibility, the toggle's checked state and the label text. The state object is not observed,
 * since the local field count is 0. Changes inside it appear only after setState or invalidateAll
 * marks the binding dirty and executeBindings runs. Both paths set a bit inside mask 0x3, so each
 * pass with work writes all five properties together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.store.picker.SwitchViewState;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.ViewAdapters;
import res.BindingIds;
import res.ViewIds;

public class StockSwitchItemBindingImpl extends StockSwitchItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the divider is mapped by id, into slot 4; the constructor takes slots 0 to 3 as root,
    // icon, label and toggle.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.switchDivider, 4);
  }
  private long dirtyFlags = -1L;
  public StockSwitchItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private StockSwitchItemBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.view.View) bindings[4]
        );
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
    this.toggle.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.state == variableId) {
            setState((SwitchViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setState(@Nullable SwitchViewState state) {
    // Only bit 0x1 is set here; StockMapLayoutBindingImpl hands each row its state through this
    // call.
    this.state = state;
    synchronized(this) {
      dirtyFlags |= (1L);
    }
    notifyPropertyChanged(BindingIds.state);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field SwitchViewState state
    SwitchViewState state = this.state;
    // read state.getTitle()
    java.lang.String stateTitle = null;
    // read state.isSelected()
    boolean stateIsSelected = false;
    // read state.getIconId()
    int stateIconId = 0;
    // read state.isVisible()
    boolean stateIsVisible = false;

    boolean stateIconIdGT000 = false;

    // With a null state every value keeps its default: the row's visibility condition is false,
    // the icon id is 0, the toggle is unchecked and the label is null. An icon id of 0 or below
    // gives a false icon condition, while setImageResourceIfValid still receives the raw id.
    if ((dirtyFlags & 0x3L) != 0L) {

        if (state != null) {
          // read state.isSelected()
          stateIsSelected = state.isSelected();
          // read state.getTitle()
          stateTitle = state.getTitle();
          // read state.isVisible()
          stateIsVisible = state.isVisible();
          // read state.getIconId()
          stateIconId = state.getIconId();
        }


            // read state.getIconId() > 0
        stateIconIdGT000 = (stateIconId) > (0);
    }
    // Mask 0x3 again: after setState the flags are 0x1 and after invalidateAll they are 0x2, and
    // either way every write below runs.
    if ((dirtyFlags & 0x3L) != 0L) {
      ViewAdapters.applyVisibilityCondition(this.rootLayout, stateIsVisible, null);
          ImageViewBindings.setImageResourceIfValid(this.icon, stateIconId);
      ViewAdapters.applyVisibilityCondition(this.icon, stateIconIdGT000, null);
      // CompoundButtonBindingAdapter.setChecked changes the toggle only when its checked value
      // differs, so rebinding the same state does not re-fire its change listener.
      CompoundButtonBindingAdapter.setChecked(this.toggle, stateIsSelected);
      TextViewBindingAdapter.setText(this.label, stateTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): state
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
