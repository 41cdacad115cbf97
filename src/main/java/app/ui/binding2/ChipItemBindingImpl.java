/*
 * Keeps a Chip in step with a label, an observable checked flag and an observable enabled flag.
 * The two observables are registered as local fields 0 and 1, so a change inside either reaches
 * onFieldChange, sets the matching dirty bit and triggers a rebind. Replacing any input through a
 * setter does the same. executeBindings then writes only the chip properties whose own bit, or the
 * invalidateAll bit, is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding4.ViewAdapters;
import res.BindingIds;

public class ChipItemBindingImpl extends ChipItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both tables are null; the only views used, the root and the chip, are taken from slots 0 and
    // 1 of the two-slot array.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;
  public ChipItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ChipItemBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The local field count of 2 reserves slot 0 for the checked observable and slot 1 for the
    // enabled observable; the setters register them.
    super(bindingComponent, root, 2
        , (com.google.android.material.chip.Chip) bindings[1]
        );
    this.chip.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Only a whole-object change notice (fieldId BindingIds._all) marks bit 0x2. Any other field id
   * returns false, and no rebind follows from it.
   */
  private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= (2L);
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.checked == variableId) {
            setChecked((ObservableBoolean) variable);
        }
        else if (com.velvevex.mobile.model.BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (com.velvevex.mobile.model.BR.enabled == variableId) {
            setEnabled((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0 in setChecked and 1 in setEnabled.
    switch (localFieldId) {
      case 0 :
        return onCheckedChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onEnabledChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onCheckedChanged(ObservableBoolean Checked, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= (1L);
      }
      return true;
    }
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setChecked(@Nullable ObservableBoolean checked) {
    // Re-points local field 0 at the new observable before storing it, so later value changes mark
    // bit 0x1 through onCheckedChanged.
    updateRegistration(0, checked);
    this.checked = checked;
    synchronized(this) {
      dirtyFlags |= (1L);
    }
    notifyPropertyChanged(BindingIds.checked);
    super.requestRebind();
  }
  @Override
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized(this) {
      dirtyFlags |= (4L);
    }
    notifyPropertyChanged(BindingIds.label);
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable ObservableBoolean enabled) {
    updateRegistration(1, enabled);
    this.enabled = enabled;
    synchronized(this) {
      dirtyFlags |= (2L);
    }
    notifyPropertyChanged(BindingIds.enabled);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // After the constructor's invalidateAll the flags are 0x8, which meets all three masks below,
    // so the first pass sets enabled, text and selection together.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field ObservableBoolean checked
    ObservableBoolean checked = this.checked;
    // field String label
    String label = this.label;
    // field ObservableBoolean enabled
    ObservableBoolean enabled = this.enabled;
    // These defaults stay when the observable is null, so a null checked applies false through
    // applySelected and a null enabled disables the chip.
    boolean checkedValue = false;
    boolean enabledValue = false;
    if ((dirtyFlags & 0x9L) != 0 && checked != null) {

        // read checked.get()
        checkedValue = checked.get();

    }
    if ((dirtyFlags & 0xaL) != 0 && enabled != null) {

        // read enabled.get()
        enabledValue = enabled.get();

    }
    // Mask 0xa is the enabled bit plus invalidateAll. For example, after only setLabel the flags
    // are 0x4, which meets just mask 0xc, so only the text is rewritten.
    if ((dirtyFlags & 0xaL) != 0) {
        this.chip.setEnabled(enabledValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.chip, label);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewAdapters.applySelected(this.chip, checkedValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): checked
      flag 1 (0x2L): enabled
      flag 2 (0x4L): label
      flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
