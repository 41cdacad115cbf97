/*
 * Copies fields of a ShoppingCartPriceModel onto the price card. The content description goes on
 * the root, the fractional and integer price parts go on labelView and valueView, the star text
 * goes on detailView and the title on captionView. invalidateAll sets bit 0x2, and executeBindings
 * rereads the whole model whenever 0x2 or 0x1 is set. No setter in this class sets 0x1, so the
 * model in mInfoModel is picked up on full invalidations.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import product.detail.ShoppingCartPriceModel;

public class ProductInfoBindingImpl extends ProductInfoBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookup tables are null, so each of the five bound views is found through its
        // binding tag.
        sViewsWithIds = null;
    }

    public ProductInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: 0 is the root, 3 labelView, 2 valueView, 4
        // detailView and 1 captionView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits, and 0x2 alone meets the 0x3 mask, so the
                // next pass rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change notifications never mark this binding dirty.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so a concurrent invalidateAll lands
        // in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShoppingCartPriceModel infoModel = mInfoModel;
        java.lang.String infoModelContentDescription = null;
        java.lang.String infoModelTitle = null;
        java.lang.String infoModelPriceInteger = null;
        java.lang.String infoModelPriceFractional = null;
        java.lang.String infoModelStarText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every string stays null, so the texts and the content
                // description are cleared.
                if (infoModel != null) {
                    // read infoModel.contentDescription
                    infoModelContentDescription = infoModel.getContentDescription();
                    // read infoModel.title
                    infoModelTitle = infoModel.getTitle();
                    // read infoModel.priceInteger
                    infoModelPriceInteger = infoModel.getPriceInteger();
                    // read infoModel.priceFractional
                    infoModelPriceFractional = infoModel.getPriceFractional();
                    // read infoModel.starText
                    infoModelStarText = infoModel.getStarText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // getBuildSdkInt reads the running device's SDK level. Below 4 only the description is
            // skipped, and the texts are still set.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(infoModelContentDescription);
            }
            TextViewBindingAdapter.setText(this.labelView, infoModelPriceFractional);
            TextViewBindingAdapter.setText(this.valueView, infoModelPriceInteger);
            TextViewBindingAdapter.setText(this.detailView, infoModelStarText);
            TextViewBindingAdapter.setText(this.captionView, infoModelTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
