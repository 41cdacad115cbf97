/*
 * Binds a ProductDetailModel to a layout with two included button layouts, a secondary and a
 * primary call-to-action. Setting the item marks a dirty bit and requests a rebind.
 * executeBindings then takes and clears the pending bits under the lock, passes the model's
 * primary button to primaryButton.setItem and its secondary button to
 * secondaryButton.setBadgeViewState, and runs both included bindings. The dirtyFlags bits are 0x1
 * for a secondary include change, 0x2 for a primary include change, 0x4 for an item set and 0x8
 * for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.productbutton.ProductButton;
import app.productdetail.ProductDetailModel;
import app.resources.BR;
import resources.R;

public class ProductActionsBinding extends ProductButtonsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags;

  static {
    // There are three view slots: index 0 is the root ConstraintLayout, and the included layouts
    // go to index 1 (secondary) and index 2 (primary). mapBindings fills the array from this
    // table.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"view_product_detail_secondary_button", "view_product_detail_primary_button"}, new int[] {1, 2}, new int[] {R.layout.view_product_detail_secondary_button, R.layout.view_product_detail_primary_button});
    sViewsWithIds = null;
  }

  public ProductActionsBinding(final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ProductActionsBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // The local field count of 2 matches the two included bindings that onFieldChange watches: id
    // 0 is the secondary button and id 1 is the primary one.
    super(bindingComponent, view, 2
        , (ConstraintItemBinding) bindings[2]
        , (BadgeBinding) bindings[1]
        , (ConstraintLayout) bindings[0]
        , null
        );
    this.dirtyFlags = -1L;
    setContainedBinding(this.primaryButton);
    setContainedBinding(this.secondaryButton);
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work here or in either include counts as pending. The own flags are read under the
      // lock first.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (secondaryButton.hasPendingBindings()) {
      return true;
    }
    if (primaryButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x8 alone. executeBindings treats that like an item
        // change, so both buttons are pushed again; the includes are invalidated as well so they
        // redraw fully.
        dirtyFlags = 8L;
    }
    secondaryButton.invalidateAll();
    primaryButton.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ProductDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSecondaryButton((BadgeBinding) object, fieldId);
      case 1 :
        return onChangePrimaryButton((ConstraintItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSecondaryButton(final BadgeBinding SecondaryButton,
      final int fieldId) {
    // Only a BR.all notification from the include marks this binding dirty. Any other id returns
    // false, meaning nothing changed here.
    if (fieldId == BR.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePrimaryButton(final ConstraintItemBinding PrimaryButton,
      final int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.secondaryButton.setLifecycleOwner(lifecycleOwner);
    this.primaryButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setItem(final ProductDetailModel Item) {
    this.item = Item;
    synchronized(this) {
        // Set under the lock because executeBindings reads and clears the flags in one
        // synchronized step.
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ProductDetailModel item = this.item;
    ProductButton ItemSecondaryCtaButton = null;
    ProductButton ItemPrimaryCtaButton = null;
    // Mask 0xc covers the item bit 0x4 and the full bit 0x8, so a change inside an include alone
    // (0x1 or 0x2) skips the model lookup. With a null item, both buttons are later given null.
    if ((dirtyFlags & 0xcL) != 0L) {
      if (item != null) {
        ItemSecondaryCtaButton = item.getSecondaryCtaButton();
        ItemPrimaryCtaButton = item.getPrimaryCtaButton();
      }
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      this.primaryButton.setItem(ItemPrimaryCtaButton);
      this.secondaryButton.setBadgeViewState(ItemSecondaryCtaButton);
    }
    // The included bindings run after their new values are set, so each one renders in this same
    // pass.
    ViewDataBinding.executeBindingsOn(this.secondaryButton);
    ViewDataBinding.executeBindingsOn(this.primaryButton);
  }
}
