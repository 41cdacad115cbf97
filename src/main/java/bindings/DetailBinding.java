/*
 * Binds an OrderUserData item and an expanded flag onto an order detail layout. The item fills a
 * QR image and several text views, and also drives the visibility of two views. The expanded flag
 * decides whether detailsLayout is shown. The setters store a value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and updates only the views that depend
 * on them. On a full rebind, the fixed label resources are also applied.
 */
package bindings;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import res.BR;
import res.Ids;
import res.Strings;
import checkout.userdata.OrderUserData;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailBinding extends DetailBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppCompatTextView mboundView1;
    private final AppCompatTextView mboundView2;
    // Bit 1: item, bit 2: expanded, bit 4: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Only these three views are found by id, and they go into slots 9, 10 and 11 of the
        // 12-entry array that mapBindings returns.
        viewsWithIds.put(Ids.headerLayout, 9);
        viewsWithIds.put(Ids.divider, 10);
        viewsWithIds.put(Ids.contentLayout, 11);
    }

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the views in a fixed order of array slots. Slots 6 and 8 are not
        // passed up and are kept here as mboundView1 and mboundView2.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[9], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (View) bindings[10]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.detailsLayout.setTag(null);
        this.qrImage.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[6];
        this.mboundView1 = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[8];
        this.mboundView2 = appCompatTextView2;
        appCompatTextView2.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with only the full-rebind bit 4 and schedules the first
        // pass, so every view is filled before any setter is called.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is built with zero local fields, so no observables are ever registered and
        // nothing reaches this method.
        return false;
    }

    @Override
    public void setItem(OrderUserData item) {
        // The field is written before bit 1 is set, so a pass that sees the bit also reads the new
        // item.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean buyer;
        long dirtyFlags;
        String fullAddress;
        String label;
        Bitmap qrCode;
        String businesnessMail;
        int field1Res;
        int field2Res;
        int field3Res = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during the pass
            // sets its bit for the next pass instead of having it wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderUserData item2 = this.item;
        boolean expanded = this.expanded;
        // Mask 5 is item (1) or full rebind (4). A change to expanded alone leaves the item-driven
        // views untouched.
        if ((dirtyFlags & 5) != 0) {
            boolean isPrivateCustomer;
            if (item2 != null) {
                fullAddress = item2.getFullAddress();
                isPrivateCustomer = item2.getUserDataPrivateCustomer();
                label = item2.getUserDataTaxNumber();
                qrCode = item2.getUserDataQrCode();
                businesnessMail = item2.getUserDataName();
            } else {
                // With a null item, isPrivateCustomer is false, so buyer becomes true. The
                // buyer-only views therefore stay governed as for a business customer.
                isPrivateCustomer = false;
                businesnessMail = null;
                fullAddress = null;
                label = null;
                qrCode = null;
            }
            buyer = !isPrivateCustomer;
        } else {
            buyer = false;
            businesnessMail = null;
            fullAddress = null;
            label = null;
            qrCode = null;
        }
        // Mask 6 is expanded (2) or full rebind (4). The values are View.GONE (8) when expanded
        // and View.VISIBLE (0) otherwise. For example, setExpanded(true) hides detailsLayout.
        long dirtyFlags3 = dirtyFlags & 6;
        int visibility;
        if (dirtyFlags3 != 0) {
            if (dirtyFlags3 != 0) {
                dirtyFlags |= expanded ? 16 : 8;
            }
            if (expanded) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        long dirtyFlags4 = dirtyFlags & 4;
        // The label string resources are applied only on a full rebind, because they do not depend
        // on any variable. On other passes the zeros set here are never used.
        if (dirtyFlags4 != 0) {
            field1Res = Strings.fourthLabelText;
            field2Res = Strings.thirdLabelText;
            field3Res = Strings.firstLabelText;
        } else {
            field2Res = 0;
            field1Res = 0;
        }
        if ((dirtyFlags & 6) != 0) {
            this.detailsLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageViewBindings.setImageBitmap(this.qrImage, qrCode);
            TextViewBindingAdapter.setText(this.mboundView1, label);
            // Both mboundView1 (the tax number) and fourthLabel follow buyer, so they react to the
            // customer type together.
            ViewAdapters.applyVisibilityCondition(this.mboundView1, buyer, null);
            TextViewBindingAdapter.setText(this.mboundView2, fullAddress);
            TextViewBindingAdapter.setText(this.secondLabel, businesnessMail);
            ViewAdapters.applyVisibilityCondition(this.fourthLabel, buyer, null);
        }
        if (dirtyFlags4 != 0) {
            TextViewBindings.setFormattedText(this.firstLabel, field3Res, null, ":", null);
            TextViewBindings.setFormattedText(this.thirdLabel, field2Res, null, ":", null);
            TextViewBindings.setFormattedText(this.fourthLabel, field1Res, null, ":", null);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by the generated BR id and returns false for an unknown id, so the caller can
        // tell the variable was not taken.
        if (BR.item == variableId) {
            setItem((OrderUserData) variable);
        }
        else if (BR.expanded == variableId) {
            // The cast unboxes the value. A null variable would throw NullPointerException, and a
            // non-Boolean would throw ClassCastException.
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
