/*
 * Binds a single nullable title string onto titleView. Views are collected once by mapBindings
 * into a four-slot array. setTitle records a dirty bit and asks for a rebind, and executeBindings
 * later copies and clears the bits under the object lock before it writes the text. Nothing is
 * observed for change, so the title is refreshed only after setTitle or invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import res.BindingIds;
import res.ViewIds;

public class ChipGroupBindingImpl extends ChipGroupBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the scroller and the chip group are listed by id, in slots 2 and 3; the constructor
    // takes slot 0 as the root ConstraintLayout and slot 1 as the title view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.scroller, 2);
    sViewsWithIds.put(ViewIds.chipGroup, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, so the
   * first pass writes the title.
   */
  private long dirtyFlags = -1L;
  public ChipGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChipGroupBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // A local field count of 0 leaves no observable slots to register, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (com.google.android.material.chip.ChipGroup) bindings[3]
        , (android.widget.HorizontalScrollView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.title == variableId) {
            setTitle((String) variable);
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
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= (1L);
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field String title
    String title = this.title;
    // Mask 0x3 covers the title bit and the invalidateAll bit, so a pass after either one writes
    // the text; a null title is passed to TextViewBindingAdapter.setText unchanged.
    if ((dirtyFlags & 0x3L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
