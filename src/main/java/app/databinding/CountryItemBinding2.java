/*
 * Binds one country list item from a CountryModel: its checked state goes to a checkbox, its flag
 * resource to an image view, and its language and name to two text views. Pending work is kept as
 * bits in dirtyFlags, guarded by this object's lock. setCountryModel ORs in bit 0x1 and
 * invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings takes a copy of the
 * mask, clears it, and rebinds every view if either bit is set. A checked model also gives the
 * name the semibold font; an unchecked or null model gives it the regular one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BR;
import app.R;
import app.ui.view.ViewUtils;

import com.velvevex.eci.service.viewstatemodel.CountryModel;
import com.velvevex.mobile.model.local.LidlFonts;

public class CountryItemBinding2 extends CountryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // root_layout has no binding expression, so it is mapped by id to index 5 of the six-slot
        // array that the constructor casts from.
        sViewsWithIds.put(R.id.root_layout, 5);
    }
    // one bit per variable that still has to be bound
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a six-slot view array; the private constructor
     * casts each slot in the order the superclass constructor expects.
     */
    public CountryItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CountryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because this layout observes no fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (CardView) bindings[0]
                , (LinearLayout) bindings[5]
        );
        // Clears the binding tags on the captured views. setRootTag then stores this binding on
        // the root, so it can be looked up from that view later.
        this.checkBox.setTag(null);
        this.flagImageView.setTag(null);
        this.codeView.setTag(null);
        this.nameView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show the default values even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock that the setters and executeBindings use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the mask instead of ORing into it. Bit 0x2 alone is enough for a
                // full rebind, because executeBindings tests the mask against 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the countryModel id is accepted. Any other id returns false, telling the caller
        // that the variable does not belong to this layout.
        if (BR.countryModel == variableId) {
            setCountryModel((CountryModel) variable);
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
    public void setCountryModel(CountryModel countryModel) {
        // The field is assigned before the bit is set, so the pass that the bit triggers reads the
        // new model.
        this.countryModel = countryModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners first; requestRebind then schedules executeBindings instead
        // of running it at once.
        notifyPropertyChanged(BR.countryModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A setter that runs after this point sets
        // its bit again and gets a later pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // countryModel
        CountryModel countryModel = this.countryModel;
        // countryModel.isChecked
        boolean countryModelIsChecked = false;
        // countryModel.name
        String countryModelName = null;
        // countryModel.flag
        int countryModelFlag = 0;
        // countryModel.language
        String countryModelLanguage = null;
        // LidlFonts.FONT_COND_PRO_SEMIBOLD : LidlFonts.FONT_COND_PRO_REGULAR
        LidlFonts countryModelIsCheckedFONTCONDPROSEMIBOLDFONTCONDPROREGULAR = null;

        // Bit 0x1 (model set) and bit 0x2 (invalidateAll) are the only bits set before this point,
        // so 0x3 covers both triggers.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults stay: unchecked, flag id 0, null name and
                // language, and so the regular font.
                if (countryModel != null) {
                    // read countryModel.flag
                    countryModelFlag = countryModel.getFlagResId();
                    // read countryModel.isChecked
                    countryModelIsChecked = countryModel.isChecked();
                    // read countryModel.name
                    countryModelName = countryModel.getName();
                    // read countryModel.language
                    countryModelLanguage = countryModel.getLanguage();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(countryModelIsChecked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read countryModel.isChecked ? LidlFonts.FONT_COND_PRO_SEMIBOLD : LidlFonts.FONT_COND_PRO_REGULAR
                countryModelIsCheckedFONTCONDPROSEMIBOLDFONTCONDPROREGULAR = ((countryModelIsChecked) ? (LidlFonts.FONT_COND_PRO_SEMIBOLD) : (LidlFonts.FONT_COND_PRO_REGULAR));
        }
        // Every view is written in one block whenever either trigger bit is set; there is no
        // per-property diffing.
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, countryModelIsChecked);
            // The flag id is passed unchanged, including 0 when the model is null.
            this.flagImageView.setImageResource(countryModelFlag);
            TextViewBindingAdapter.setText(this.codeView, countryModelLanguage);
            TextViewBindingAdapter.setText(this.nameView, countryModelName);

            // Example: with a checked model the checkbox is on and nameView gets
            // FONT_COND_PRO_SEMIBOLD. Setting the model again after it is unchecked ORs in 0x1, so
            // the next pass switches nameView back to FONT_COND_PRO_REGULAR.
            ViewUtils.applyFont(this.nameView, countryModelIsCheckedFONTCONDPROSEMIBOLDFONTCONDPROREGULAR);

            // Content descriptions are set only when the build SDK level is at least 4. The flag
            // image reuses the country name, so a screen reader reads it as the name.
            if (getBuildSdkInt() >= 4) {
                this.flagImageView.setContentDescription(countryModelName);
                this.codeView.setContentDescription(countryModelLanguage);
                this.nameView.setContentDescription(countryModelName);
            }
        }
    }
}
