/*
 * Concrete binding for a LanteDex start item that copies the title of a LanteDexStartItemModel
 * into titleText. Setting the item sets dirty bit 0x1 and invalidateAll sets bit 0x2, each
 * followed by a rebind request; executeBindings takes the bits under the lock and rewrites the
 * text only when either bit is set. The two images are located by view id and receive no bound
 * values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BR;
import app.resources.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel;

public class LanteDexStartItemBindingImpl extends LanteDexItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views found by id rather than by binding tag: lanteDexImage fills slot 2 and lanteDexIcon slot
   * 3 of the four-slot array built by mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.lanteDexImage, 2);
    sViewsWithIds.put(ViewIds.lanteDexIcon, 3);
  }

  /**
   * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
   * narrows the flags to 0x2.
   */
  private long dirtyFlags = -1L;

  public LanteDexStartItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LanteDexStartItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order is fixed by the base constructor: slot 0 root, 2 and 3 the images, 1 the
    // title text.
    super(bindingComponent, root, 0, (FrameLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1]
        );
    this.root.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any id other than BR.item returns false, so the caller can tell this layout does not
        // declare that variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((LanteDexStartItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setItem(LanteDexStartItemModel item) {
    this.mItem = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags inside the lock means a setItem racing with this pass sets a
    // fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LanteDexStartItemModel item = mItem;

    long dirtyFlagsOrTitle = (dirtyFlags & 0x3L);
    String title = null;

    if (dirtyFlagsOrTitle != 0) {

      // A null item leaves title null, so the text view is cleared rather than keeping the
      // previous item's title.
      if (item != null) {
        // read item.title
        title = item.getTitle();
      }
    }
    if (dirtyFlagsOrTitle != 0) {

      TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
}
