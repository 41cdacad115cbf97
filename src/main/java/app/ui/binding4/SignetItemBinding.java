/*
 * Binds a SignetModel onto one signet row: text and style for the label and delivery line, an icon
 * shown only for a positive resource id, a minimum height, a background tint and overall
 * visibility. Model changes and observable callbacks record bits in dirtyFlags and request a
 * rebind. executeBindings then clears the bits and applies only what they select. The row's
 * visibility tracks an ObservableBoolean from the model, registered as local field 0, so flipping
 * it reapplies that visibility alone.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.SignetModel;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import resources.AppResources;
import resources.BindingIds;

public class SignetItemBinding extends DataBindingBase {
    /**
     * Both are null: no includes and no id-only views, so all five views are located by their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayoutCompat signetLayout;
    private final AppCompatTextView signetLabel;
    // bit 0: visibility changed, bit 1: model set, bit 2: full rebind
    private long dirtyFlags = -1;

    /**
     * The array slots map as 0 outer layout, 1 signet row, 2 icon, 3 label, 4 delivery text.
     * invalidateAll runs last, after every view field is assigned, so the first pass can touch all
     * of them.
     */
    private SignetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[2],
                (LinearLayout) bindings[1]);
        this.deliveryInfo.setTag(null);
        this.signetImage.setTag(null);
        this.signetItem.setTag(null);
        this.signetLayout = (LinearLayoutCompat) bindings[0];
        this.signetLayout.setTag(null);
        this.signetLabel = (AppCompatTextView) bindings[3];
        this.signetLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SignetItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 0 is set only for the all-fields id; returning true requests a rebind, while any other
     * id returns false.
     */
    private boolean onVisibleChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind bit, which on its own reaches every
            // branch of executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids are rejected with false.
        if (com.velvevex.mobile.model.BR.model == variableId) {
            setModel((SignetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(SignetModel model) {
        // Stored first so the rebind requested below reads this model; the bit and property
        // notification run before any view changes.
        this.signetModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means updates made during this pass
            // are not lost; they start another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelDeliveryInfoText = null;
        boolean isSignetImageDrawable = false;
        int modelIconWidth = 0;
        int modelBackgroundColor = 0;
        int androidxAppcompatAnimatedVectorDrawableVSignetLabelUNTagNull = 0;
        String modelText = null;
        ObservableBoolean modelIsVisibleGet = null;
        SignetModel model = this.signetModel;
        boolean isModelDeliveryInfoTextLengthNull = false;
        boolean isGreaterThanZero = false;
        int modelFontStyle = 0;
        int modelSignetMinHeight = 0;
        int modelIcon = 0;
        // Example: after setModel the flags are 0x2, so both 0x7 and 0x6 match and every getter
        // and view update runs. After only the boolean fires, the flags are 0x1, so only the row
        // visibility is refreshed.
        long dirtyFlagsAndField6 = dirtyFlags & 0x7L;
        if (dirtyFlagsAndField6 != 0) {
            long dirtyFlagsAndField4 = dirtyFlags & 0x6L;
            if (dirtyFlagsAndField4 != 0) {
                if (model != null) {
                    modelFontStyle = model.getFontStyle();
                    modelIconWidth = model.getIconWidth();
                    modelSignetMinHeight = model.getSignetMinHeight();
                    modelIcon = model.getIcon();
                    modelDeliveryInfoText = model.getDeliveryInfoText();
                    modelBackgroundColor = model.getBackgroundColor();
                    modelText = model.getText();
                }
                // True only when the delivery text is non-null with length above zero; otherwise
                // the delivery view is hidden.
                isModelDeliveryInfoTextLengthNull = true;
                // Icon ids of zero or below hide the image view.
                isGreaterThanZero = modelIcon > 0;
                if (!(modelDeliveryInfoText != null && modelDeliveryInfoText.length() > 0)) {
                    isModelDeliveryInfoTextLengthNull = false;
                }
            }
            if (model != null) {
                modelIsVisibleGet = model.isVisible();
            }
            // Points the field-0 listener at the current model's boolean; a null model means the
            // row falls back to hidden.
            updateRegistration(0, modelIsVisibleGet);
            if (modelIsVisibleGet != null) {
                isSignetImageDrawable = modelIsVisibleGet.get();
            }
        }
        long dirtyFlagsAndField5 = dirtyFlags;
        long dirtyFlagsAndField3 = dirtyFlagsAndField5 & 0x6L;
        if (dirtyFlagsAndField3 != 0) {
            androidxAppcompatAnimatedVectorDrawableVSignetLabelUNTagNull = AppResources.signetLabelStyle;
        }
        if (dirtyFlagsAndField3 != 0) {
            TextViewBindingAdapter.setText(this.deliveryInfo, modelDeliveryInfoText);
            TextViewBindings.applyTextStyle(this.deliveryInfo, modelFontStyle, 0, 0);
            ViewAdapters.applyVisibilityCondition(this.deliveryInfo, isModelDeliveryInfoTextLengthNull, null);

            ImageViewBindings.setImageResourceIfValid(this.signetImage, modelIcon);
            ViewAdapters.applySize(this.signetImage, -0x1, modelIconWidth);
            ViewAdapters.applyVisibilityCondition(this.signetImage, isGreaterThanZero, null);

            ViewAdapters.applyMinimumSize(this.signetItem, modelSignetMinHeight, 0);

            TextViewBindingAdapter.setText(this.signetLabel, modelText);
            TextViewBindings.applyTextStyle(this.signetLabel, modelFontStyle, androidxAppcompatAnimatedVectorDrawableVSignetLabelUNTagNull, 0);

            // Background tint lists are available on views only from API level 21, so earlier
            // builds skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 0x15) {
                signetItem.setBackgroundTintList(Converters.convertColorToColorStateList(modelBackgroundColor));
            }
        }
        // Uses the 0x7 mask, so every pass that changed anything reapplies row visibility.
        if (dirtyFlagsAndField6 != 0) {
            ViewAdapters.applyVisibilityCondition(this.signetItem, isSignetImageDrawable, null);
        }
    }
}
