/*
 * Lays out a primary and a secondary call-to-action button from a product detail model. Each
 * button is rendered by an included child binding. Each button's visibility observable is
 * registered so that a change re-runs the margin logic. The margin of each button depends on
 * whether the other one is visible. Dirty bits: 1 is primary visibility (slot 0), 2 is the primary
 * child (slot 1), 4 is the secondary child (slot 2), 8 is secondary visibility (slot 3), 16 is
 * item and 32 is a full rebind. executeBindings reads and clears the bits, then updates margins
 * and child items by mask and finally flushes both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.productbutton.ProductButton;
import app.productdetail.ProductDetailModel;
import app.resources.BR;
import app.resources.DimenRes;
import app.resources.ResourceIdsFirst;
import app.ui.binding4.ViewAdapters;

public class ProductDetailButtonsBinding extends ProductButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final BadgeBinding secondaryButton2;
    private final ConstraintItemBinding primaryButton2;

    static {
        // Both button layouts are included into the row at slot 1, with the secondary binding in
        // slot 2 and the primary binding in slot 3.
        sIncludes.setIncludes(1, new String[]{"view_product_detail_secondary_button", "view_product_detail_primary_button"}, new int[]{2, 3}, new int[]{ResourceIdsFirst.view_product_detail_secondary_button, ResourceIdsFirst.view_product_detail_primary_button});
        sViewsWithIds = null;
    }

    public ProductDetailButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onPrimaryButtonChanged(ConstraintItemBinding constraintItemBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSecondaryButtonChanged(BadgeBinding badgeBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Fires when the primary button's visibility observable, registered in slot 0, changes as a
     * whole.
     */
    private boolean onPriceChanged(ObservableField<Integer> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Fires when the secondary button's visibility observable, registered in slot 3, changes; bit
     * 8 makes the next rebind recompute the primary button's start margin.
     */
    private boolean onAvailabilityChanged(ObservableField<Integer> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.secondaryButton2.hasPendingBindings()) {
            return true;
        }
        if (this.primaryButton2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-rebind bit and also invalidates both included
            // children, so everything is recomputed.
            this.mDirtyFlags = 32;
        }
        this.secondaryButton2.invalidateAll();
        this.primaryButton2.invalidateAll();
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
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot numbers match the updateRegistration and child-binding indexes used in
        // executeBindings and in the constructor.
        switch (i) {
            case 0:
                return onPriceChanged((ObservableField) obj, i2);
            case 1:
                return onPrimaryButtonChanged((ConstraintItemBinding) obj, i2);
            case 2:
                return onSecondaryButtonChanged((BadgeBinding) obj, i2);
            case 3:
                return onAvailabilityChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that lifecycle-aware data inside each child button binding observes with
        // the same owner.
        this.secondaryButton2.setLifecycleOwner(lifecycleOwner);
        this.primaryButton2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(ProductDetailModel productDetailModel) {
        this.item = productDetailModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j4;
        synchronized (this) {
            j4 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductDetailModel productDetailModel = this.item;
        float f;
        float f2;
        ProductButton productButton;
        ProductButton productButton2;
        // 57 is the union of the secondary mask 56 (full, item, secondary visibility) and the
        // primary mask 49 (full, item, primary visibility).
        if ((57 & j4) != 0) {
            long j5 = j4 & 56;
            int i = 1;
            if (j5 != 0) {
                if (productDetailModel != null) {
                    productButton = productDetailModel.getSecondaryCtaButton();
                } else {
                    productButton = null;
                }
                ObservableField<Integer> visibility2;
                if (productButton != null) {
                    visibility2 = productButton.getVisibility();
                } else {
                    visibility2 = null;
                }
                // Registering in slot 3 replaces the previously observed secondary visibility. A
                // null item or button therefore leaves nothing observed there.
                updateRegistration(3, visibility2);
                int i3;
                // safeUnbox turns a missing value into 0 (View.VISIBLE). For example, a null item
                // makes the secondary button count as shown, so dimenShown is used.
                if (ViewDataBinding.safeUnbox(visibility2 != null ? visibility2.get() : null) == 0) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (j5 != 0) {
                    j4 |= i3 != 0 ? 512 : 256;
                }
                // spacing of the primary button depends on whether the secondary one is shown
                f = getRoot().getResources().getDimension(i3 != 0 ? DimenRes.dimenShown : DimenRes.dimenHidden);
            } else {
                f = 0.0f;
                productButton = null;
            }
            long j6 = j4 & 49;
            if (j6 != 0) {
                if (productDetailModel != null) {
                    productButton2 = productDetailModel.getPrimaryCtaButton();
                } else {
                    productButton2 = null;
                }
                ObservableField<Integer> visibility;
                if (productButton2 != null) {
                    visibility = productButton2.getVisibility();
                } else {
                    visibility = null;
                }
                updateRegistration(0, visibility);
                // Same rule for the primary button: any value other than 0 (VISIBLE) switches to
                // dimenHidden.
                if (ViewDataBinding.safeUnbox(visibility != null ? visibility.get() : null) != 0) {
                    i = 0;
                }
                if (j6 != 0) {
                    j4 |= i != 0 ? 128 : 64;
                }
                // spacing of the secondary button depends on whether the primary one is shown
                f2 = getRoot().getResources().getDimension(i != 0 ? DimenRes.dimenShown : DimenRes.dimenHidden);
            } else {
                productButton2 = null;
                f2 = 0.0f;
            }
        } else {
            productButton2 = null;
            f = 0.0f;
            f2 = 0.0f;
            productButton = null;
        }
        if ((49 & j4) != 0) {
            // Recomputed on mask 49 because this margin depends only on primary visibility and the
            // item.
            ViewAdapters.applyEndMargin(this.secondaryButton2.getRoot(), f2);
        }
        if ((j4 & 48) != 0) {
            // The button objects are re-sent only when the item changes or on a full rebind.
            // Visibility changes reach the children through their own observables.
            this.secondaryButton2.setBadgeViewState(productButton);
            this.primaryButton2.setItem(productButton2);
        }
        if ((j4 & 56) != 0) {
            ViewAdapters.applyStartMargin(this.primaryButton2.getRoot(), f);
        }
        // Children are flushed after their items and margins are set, so they bind the new values
        // in this same pass.
        ViewDataBinding.executeBindingsOn(this.secondaryButton2);
        ViewDataBinding.executeBindingsOn(this.primaryButton2);
    }

    private ProductDetailButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match slots 0 to 3 of onFieldChange. Slot 0 of the bindings is the
        // container and slot 1 is the row of buttons.
        super(bindingComponent, root, 4, null, null, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1]);
        this.container.setTag(null);
        this.buttonsRow.setTag(null);
        this.secondaryButton2 = (BadgeBinding) bindings[2];
        setContainedBinding(this.secondaryButton2);
        this.primaryButton2 = (ConstraintItemBinding) bindings[3];
        setContainedBinding(this.primaryButton2);
        setRootTag(root);
        invalidateAll();
    }
}
