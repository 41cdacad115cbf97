/*
 * Binds a product item layout that embeds three checkmark-text includes as child bindings, filling
 * its text views and the children's badge values from fixed string resources. The constructor maps
 * eleven views, registers the three children as contained bindings and calls invalidateAll, which
 * sets bit 3 and invalidates each child. A child reporting a full change sets its own bit (0x1,
 * 0x2 or 0x4) through onFieldChange. executeBindings reads and clears the flags under the lock,
 * applies the resources only when bit 3 is set, and then runs every child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.BR;
import app.resources.R;
import app.ui.binding4.BadgeBinding;
import app.ui.binding4.TextViewBindings;

public class CheckmarkTextBindingImpl extends ProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: the root at index 0 holds the three included layouts at slots 5, 6 and 7.
        // The views with ids leadingImage, trailingImage and checkBox go to slots 8, 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"layout_checkmark_text", "layout_checkmark_text", "layout_checkmark_text"},
            new int[] {5, 6, 7},
            new int[] {app.ui.R.layout.layout_checkmark_text, app.ui.R.layout.layout_checkmark_text, app.ui.R.layout.layout_checkmark_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leadingImage, 8);
        sViewsWithIds.put(R.id.trailingImage, 9);
        sViewsWithIds.put(R.id.checkBox, 10);
    }
    private long mDirtyFlags;

    public CheckmarkTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CheckmarkTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves observer ids 0 to 2 for the three child bindings, and these
        // are the ids onFieldChange switches on.
        super(bindingComponent, root, 3, (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatCheckBox) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (BadgeBinding) bindings[5]
            , (BadgeBinding) bindings[7]
            , (BadgeBinding) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        mDirtyFlags = -1L;
        this.infoText.setTag(null);
        this.detailText.setTag(null);
        this.contentLayout.setTag(null);
        // Each included layout is registered as a contained binding of this one instead of having
        // its tag cleared.
        setContainedBinding(this.priceSection);
        setContainedBinding(this.quantitySection);
        setContainedBinding(this.actionSection);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true if this binding has any flag set or if any child still has pending work,
     * checking price, then action, then quantity.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceSection.hasPendingBindings()) {
            return true;
        }
        if (actionSection.hasPendingBindings()) {
            return true;
        }
        if (quantitySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any child bits with the full-rebind bit 0x8. The child bits never change
            // what executeBindings applies, so nothing is lost.
            mDirtyFlags = 8L;
        }
        priceSection.invalidateAll();
        actionSection.invalidateAll();
        quantitySection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a full change (BR._all) from a child sets its bit and returns true. Any other field
        // id, or a local id outside 0 to 2, returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangePriceSection((BadgeBinding) object, fieldId);
            case 1 :
                return onChangeActionSection((BadgeBinding) object, fieldId);
            case 2 :
                return onChangeQuantitySection((BadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceSection(BadgeBinding PriceSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionSection(BadgeBinding ActionSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuantitySection(BadgeBinding QuantitySection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        priceSection.setLifecycleOwner(lifecycleOwner);
        actionSection.setLifecycleOwner(lifecycleOwner);
        quantitySection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ratingModelTitle = 0;
        int productPriceSymbol = 0;

        int productPriceTitle = 0;
        int productPriceText = 0;

        int ratingModelSubtitle = 0;
        int quantityBadge = 0;

        int ratingModelButton = 0;
        // Runs only when bit 3 is set. After construction the flags are 0x8, so all seven resource
        // ids are loaded. A later change from only the quantity child gives 0x4, and 0x4 & 0x8 =
        // 0, so these fixed values are not reapplied.
        if ((dirtyFlags & 0x8) != 0) {
            productPriceText = R.string.price_text;
            productPriceTitle = R.string.product_name;
            ratingModelTitle = R.string.info_text;
            ratingModelSubtitle = R.string.detail_text;
            productPriceSymbol = R.string.price_section_text;
            ratingModelButton = R.string.action_section_text;
            quantityBadge = R.string.quantity_section_text;
        }
        if ((dirtyFlags & 0x8) != 0) {
            TextViewBindings.setFormattedText(this.infoText, ratingModelTitle, null, null, null);
            TextViewBindings.setFormattedText(this.detailText, ratingModelSubtitle, null, null, null);
            this.priceSection.setBadgeCount(productPriceSymbol);
            this.quantitySection.setBadgeCount(quantityBadge);
            this.actionSection.setBadgeCount(ratingModelButton);
            TextViewBindings.setFormattedText(this.titleText, productPriceText, null, null, null);
            TextViewBindings.setFormattedText(this.subtitleText, productPriceTitle, null, null, null);
        }
        // Runs regardless of the flags, so each child flushes its own pending work in the same
        // pass even when only a child changed.
        executeBindingsOn(priceSection);
        executeBindingsOn(actionSection);
        executeBindingsOn(quantitySection);
    }

    /* flag mapping
        flag 0 (0x1L): priceSection
        flag 1 (0x2L): actionSection
        flag 2 (0x4L): quantitySection
        flag 3 (0x8L): null
    flag mapping end*/
}
