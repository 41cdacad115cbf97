/*
 * Binds a product detail model to a row of two included call-to-action buttons, and spaces each
 * button according to whether the other is visible. setItem and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the model's secondary and primary buttons and observes each button's visibility
 * field. It then pushes margins and button models into the two included bindings and runs their
 * pending work. Visibility field changes come back through onFieldChange as new dirty bits, so the
 * margins keep following the buttons after the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.productbutton.ProductButton;
import app.productdetail.ProductDetailModel;
import app.resources.BR;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.ui.binding4.ViewAdapters;

public class ProductDetailButtonsBinding2 extends ProductButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Four binding slots: the root container at 0, the button row at 1, and the two included
        // layouts at 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The two layouts included inside the view at slot 1 go into slots 2 and 3, secondary
        // first, and the constructor's casts of bindings[2] and bindings[3] rely on this order.
        includes.setIncludes(
                1,
                new String[]{"view_product_detail_secondary_button", "view_product_detail_primary_button"},
                new int[]{2, 3},
                new int[]{LayoutIds.viewProductDetailSecondaryButton, LayoutIds.viewProductDetailPrimaryButton});
        viewsWithIds = null;
    }

    private final BadgeBinding secondaryButton3;
    private final ConstraintItemBinding primaryButton3;
    /**
     * Pending-change bits. 0x1 is the primary visibility field, 0x2 and 0x4 are the included
     * bindings, 0x8 is the secondary visibility field, 0x10 is a new item and 0x20 is a full
     * refresh. The starting -1 is overwritten when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ProductDetailButtonsBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and fills the four-element array that the
        // private constructor casts into fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private ProductDetailButtonsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 4, null, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.LinearLayout) bindings[1]
        );
        // Clears the layout tags mapBindings used to locate these views, now that they are held in
        // fields.
        this.container.setTag(null);
        this.buttonsRow.setTag(null);
        this.secondaryButton3 = (BadgeBinding) bindings[2];
        // Registers the included bindings as contained. This class also forwards
        // hasPendingBindings, invalidateAll and setLifecycleOwner to them explicitly.
        setContainedBinding(this.secondaryButton3);
        this.primaryButton3 = (ConstraintItemBinding) bindings[3];
        setContainedBinding(this.primaryButton3);
        // Tags the root with this binding, then marks everything dirty so the first
        // executeBindings pass applies every value.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use. The included bindings are asked
        // afterwards, outside it, and pending work in any one of them makes the result true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (secondaryButton3.hasPendingBindings()) {
            return true;
        }
        if (primaryButton3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. 0x20 lies in every mask
            // executeBindings tests, so the next pass recomputes every output.
            dirtyFlags = 0x20L;
        }
        secondaryButton3.invalidateAll();
        primaryButton3.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 3 are the primary and secondary visibility fields registered in
        // executeBindings, and slots 1 and 2 receive the included button bindings. Each handler
        // marks a bit only for BR._all; for other ids it returns false, reporting no change.
        switch (localFieldId) {
            case 0:
                return onChangeIconState((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangePrimaryButton((ConstraintItemBinding) object, fieldId);
            case 2:
                return onChangeSecondaryButton((BadgeBinding) object, fieldId);
            case 3:
                return onChangeTextSize((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIconState(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrimaryButton(ConstraintItemBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryButton(BadgeBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextSize(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Gives both included bindings the same owner, so their observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        secondaryButton3.setLifecycleOwner(lifecycleOwner);
        primaryButton3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(ProductDetailModel Item) {
        // Stores the model, sets bit 0x10 and asks for a rebind. The views change only when
        // executeBindings runs later.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the bits inside the lock means a setter running during this pass
            // leaves fresh bits for the next pass rather than losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductDetailModel productDetailModel = this.item;
        float primaryButtonStartMargin;
        ProductButton primaryButton;
        float secondaryButtonEndMargin;
        ProductButton secondaryButton;

        // 0x39 covers both visibility fields, a new item and a full refresh. With none of these
        // set, the margins stay 0 and the buttons stay null, and every block below that would use
        // them is skipped, because their masks all lie inside 0x39.
        if ((dirtyFlags & 0x39L) != 0) {
            // The secondary branch runs for its own field (0x8), a new item or a full refresh, but
            // not for a change to the primary field alone.
            long secondaryFlags = dirtyFlags & 0x38L;
            boolean primaryButtonVisible = true;
            if (secondaryFlags != 0) {
                if (productDetailModel != null) {
                    secondaryButton = productDetailModel.getSecondaryCtaButton();
                } else {
                    secondaryButton = null;
                }
                ObservableField<Integer> secondaryVisibility;
                if (secondaryButton != null) {
                    secondaryVisibility = secondaryButton.getVisibility();
                } else {
                    secondaryVisibility = null;
                }
                // Moves the slot 3 observation to the current button's visibility field, so
                // changes to it set bit 0x8. With a null model or button, nothing stays observed
                // in that slot.
                updateRegistration(3, secondaryVisibility);
                // the secondary button counts as shown when its visibility is View.VISIBLE
                boolean secondaryButtonVisible = ViewDataBinding.safeUnbox(secondaryVisibility != null ? secondaryVisibility.get() : null) == View.VISIBLE;
                if (secondaryFlags != 0) {
                    if (secondaryButtonVisible) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // safeUnbox turns a null field or value into 0, which equals View.VISIBLE, so a
                // missing secondary still counts as shown. The primary start margin is narrow when
                // the secondary is shown and wide otherwise; for example, a secondary field
                // holding View.GONE gives buttonPrimaryWide.
                primaryButtonStartMargin = getRoot().getResources().getDimension(secondaryButtonVisible ? DimenRes.buttonPrimaryNarrow : DimenRes.buttonPrimaryWide);
            } else {
                primaryButtonStartMargin = 0.0F;
                secondaryButton = null;
            }
            // Mirrors the mask above for the primary button: its own field (0x1), a new item or a
            // full refresh.
            long primaryFlags = dirtyFlags & 0x31L;
            if (primaryFlags != 0) {
                if (productDetailModel != null) {
                    primaryButton = productDetailModel.getPrimaryCtaButton();
                } else {
                    primaryButton = null;
                }
                ObservableField<Integer> primaryVisibility;
                if (primaryButton != null) {
                    primaryVisibility = primaryButton.getVisibility();
                } else {
                    primaryVisibility = null;
                }
                updateRegistration(0, primaryVisibility);
                // As above, a null value unboxes to View.VISIBLE, so only a non-null value other
                // than VISIBLE clears primaryButtonVisible.
                if (ViewDataBinding.safeUnbox(primaryVisibility != null ? primaryVisibility.get() : null) != View.VISIBLE) {
                    primaryButtonVisible = false;
                }
                if (primaryFlags != 0) {
                    if (primaryButtonVisible) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // The mirror rule: the secondary end margin is narrow when the primary is shown
                // and wide otherwise.
                secondaryButtonEndMargin = getRoot().getResources().getDimension(primaryButtonVisible ? DimenRes.buttonPrimaryNarrow : DimenRes.buttonPrimaryWide);
            } else {
                primaryButton = null;
                secondaryButtonEndMargin = 0.0F;
            }
        } else {
            primaryButton = null;
            primaryButtonStartMargin = 0.0F;
            secondaryButtonEndMargin = 0.0F;
            secondaryButton = null;
        }

        // Uses the same mask that computed secondaryButtonEndMargin, so the value applied here is
        // freshly computed and never the 0 placeholder.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewAdapters.applyEndMargin(secondaryButton3.getRoot(), secondaryButtonEndMargin);
        }
        // Button models are handed on only for a new item or a full refresh, not for a
        // visibility-only change. Both values are fresh here because 0x30 lies inside both 0x38
        // and 0x31.
        if ((dirtyFlags & 0x30L) != 0) {
            secondaryButton3.setBadgeViewState(secondaryButton);
            primaryButton3.setItem(primaryButton);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: a change to the secondary field alone (0x8) re-applies this start margin
            // but not the secondary end margin, since 0x8 is outside 0x31.
            ViewAdapters.applyStartMargin(primaryButton3.getRoot(), primaryButtonStartMargin);
        }
        // Runs after the values above are pushed, so the included bindings apply them within this
        // same pass.
        ViewDataBinding.executeBindingsOn(secondaryButton3);
        ViewDataBinding.executeBindingsOn(primaryButton3);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted and any other id returns false. A non-null value that is not a
        // ProductDetailModel throws ClassCastException.
        if (BR.item == variableId) {
            setItem((ProductDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
