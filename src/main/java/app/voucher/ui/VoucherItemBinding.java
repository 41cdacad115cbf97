/*
 * Binds one voucher row: it reads a VoucherModel's texts and its active, valid and editing flags
 * and turns them into the card's texts, icons, colors, strike-through, visibilities and horizontal
 * slide. setModel and the four observable-flag callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and updates just the view groups
 * whose inputs changed. Each flag is re-registered for observation on every pass that reads it, so
 * swapping the model moves the listeners to the new model's flags. Every read and write of
 * mDirtyFlags happens under the object's lock.
 */
package app.voucher.ui;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.velvevex.mobile.model.local.VoucherModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import voucher.BR;
import voucher.DimenIds;
import voucher.DrawableIds;
import voucher.StringIds;
import voucher.ColorIds;
import voucher.ViewIds;

public class VoucherItemBinding extends InfoBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag, mapped to their slot in the 14-entry array filled
     * by mapBindings; the barrier lands in slot 12 and the divider in slot 13, which the private
     * constructor casts back out.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending view updates; zero means the views already match the model.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 12);
        sViewsWithIds.put(ViewIds.divider, 13);
    }

    public VoucherItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root hierarchy once and returns 14 slots, filled by binding tag or
        // by the id table above, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VoucherItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The 4 passed up is the number of observable slots, matching cases 0 to 3 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4, (Barrier) objArr[12], (CardView) objArr[2], (AppCompatImageView) objArr[9], (AppCompatImageView) objArr[11], (AppCompatImageView) objArr[1], (RelativeLayout) objArr[8], (RelativeLayout) objArr[0], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[5], (View) objArr[13]);
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings read to locate each view; setRootTag then tags
        // the root with this binding.
        this.cardView.setTag(null);
        this.imageStatus.setTag(null);
        this.imageIcon.setTag(null);
        this.imageArrow.setTag(null);
        this.infoLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.titleText.setTag(null);
        this.codeText.setTag(null);
        this.starText.setTag(null);
        this.expirationText.setTag(null);
        this.valueText.setTag(null);
        this.valueLabel.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with only the full-rebind bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set by an observable callback, means
            // executeBindings still has work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone is enough: every mask in executeBindings includes it, so the next pass
            // recomputes all views.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known; any other id returns false, reporting the variable as
        // not set.
        if (BR.model == variableId) {
            setModel((VoucherModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isActive, 1 isValid, 2 isEditing
        // and 3 the second isEditing registration.
        switch (localFieldId) {
            case 0:
                return onChangeModelActive((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelValid((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelEditing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeEditingIndicator((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelActive(ObservableBoolean observable, int fieldId) {
        // Only whole-value notifications (BR.all) count; any other field id leaves the flags
        // untouched and returns false, so no rebind follows.
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelValid(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeModelEditing(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeEditingIndicator(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 drives only the card's slide, kept apart from bit 4, which drives clickability
            // and focus.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setModel(VoucherModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Every mask in executeBindings includes bit 16, so a new model rereads all texts and
            // every flag.
            this.mDirtyFlags |= 16;
        }
        // Lets anything observing this binding's model property hear about the swap.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    // Dirty bits 0-3 track the observed flags of the model, bit 4 the model itself and bit 5 a full rebind.
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VoucherModel content = this.mModel;
        boolean isActiveValue;
        int titleTextColor;
        Drawable imageIconDrawable;
        Drawable imageStatusDrawable;
        boolean isValidValue;
        boolean codeStrikeThrough;
        boolean textStrikeThrough;
        int codeTextColor;
        boolean isEditingValue;
        int valueLabelVisibility;
        boolean isNotEditing;
        String starTextValue;
        String expirationDateValue;
        String codeValue;
        int expirationTextVisibility;
        float cardViewTranslationX;
        String value;
        int infoLayoutVisibility;
        int valueTextColor;
        // Each mask is the full-rebind and model bits plus at most one flag bit: 48 texts, 49
        // active, 50 valid, 52 editing, 56 editing indicator; 63 matches any of them.
        if ((j & 63) != 0) {
            // Starts as GONE (8) and becomes VISIBLE (0) only when the model is valid.
            infoLayoutVisibility = 8;
            if ((j & 48) != 0) {
                // A null model yields null texts, which the length checks below treat as empty.
                if (content != null) {
                    value = content.getValue();
                    starTextValue = content.getStarText();
                    expirationDateValue = content.getExpirationDate();
                    codeValue = content.getCode();
                } else {
                    value = null;
                    starTextValue = null;
                    expirationDateValue = null;
                    codeValue = null;
                }
                int valueLength = value != null ? value.length() : 0;
                int expirationDateLength = expirationDateValue != null ? expirationDateValue.length() : 0;
                boolean hasValue = valueLength > 0;
                boolean hasExpirationDate = expirationDateLength > 0;
                if ((j & 48) != 0) {
                    if (hasValue) {
                        // Bits above the six dirty bits record which branch was taken; they live
                        // only in the local j and never reach mDirtyFlags.
                        j |= 8388608;
                    } else {
                        j |= 4194304;
                    }
                }
                if ((j & 48) != 0) {
                    if (hasExpirationDate) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                // Example: value "" has length 0, so the value label is GONE (8); an empty
                // expiration date makes that text INVISIBLE (4), so it keeps its space in the
                // layout.
                valueLabelVisibility = hasValue ? 0 : 8;
                expirationTextVisibility = hasExpirationDate ? 0 : 4;
            } else {
                valueLabelVisibility = 0;
                expirationTextVisibility = 0;
                value = null;
                starTextValue = null;
                expirationDateValue = null;
                codeValue = null;
            }
            if ((j & 49) != 0) {
                ObservableBoolean isActive = null;
                if (content != null) {
                    isActive = content.isActive();
                }
                // Re-registering slot 0 on each pass moves the listener to the current model's
                // flag; with a null model the slot has nothing to observe and the flag reads
                // false.
                updateRegistration(0, isActive);
                isActiveValue = isActive != null ? isActive.get() : false;
                if ((j & 49) != 0) {
                    if (isActiveValue) {
                        // Among these bits, 32768 selects the active label after the if-chain; the
                        // else bits include 16384 for the inactive label.
                        j |= 168329216;
                    } else {
                        j |= 84164608;
                    }
                }
                // Active rows get the active color and both active drawables, inactive rows the
                // inactive ones.
                titleTextColor = getColorFromResource(this.titleText, isActiveValue ? ColorIds.active : ColorIds.inactive);
                if (isActiveValue) {
                    imageIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageIcon.getContext(), DrawableIds.activeLeft);
                } else {
                    imageIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageIcon.getContext(), DrawableIds.inactiveLeft);
                }
                int activeStatusId = isActiveValue ? DrawableIds.activeRight : DrawableIds.inactiveRight;
                imageStatusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageStatus.getContext(), activeStatusId);
            } else {
                imageIconDrawable = null;
                imageStatusDrawable = null;
                isActiveValue = false;
                titleTextColor = 0;
            }
            if ((j & 50) != 0) {
                ObservableBoolean isValid = null;
                if (content != null) {
                    isValid = content.isValid();
                }
                updateRegistration(1, isValid);
                isValidValue = isValid != null ? isValid.get() : false;
                if ((j & 50) != 0) {
                    if (isValidValue) {
                        // 141440 carries bit 128 for the valid background; 70720 carries bit 64
                        // for the inactive one, both read after the if-chain.
                        j |= 141440;
                    } else {
                        j |= 70720;
                    }
                }
                // An invalid or null model strikes through the code, star and value texts and
                // colors code and value with the inactive color.
                codeStrikeThrough = !isValidValue;
                if (isValidValue) {
                    infoLayoutVisibility = 0;
                }
                textStrikeThrough = !isValidValue;
                if (isValidValue) {
                    valueTextColor = getColorFromResource(this.valueText, ColorIds.valid);
                } else {
                    valueTextColor = getColorFromResource(this.valueText, ColorIds.inactive);
                }
                codeTextColor = getColorFromResource(this.codeText, isValidValue ? ColorIds.valid : ColorIds.inactive);
            } else {
                valueTextColor = 0;
                codeTextColor = 0;
                isValidValue = false;
                codeStrikeThrough = false;
                textStrikeThrough = false;
                infoLayoutVisibility = 0;
            }
            if ((j & 52) != 0) {
                ObservableBoolean isEditing = null;
                if (content != null) {
                    isEditing = content.isEditing();
                }
                updateRegistration(2, isEditing);
                isEditingValue = isEditing != null ? isEditing.get() : false;
                isNotEditing = !isEditingValue;
            } else {
                isEditingValue = false;
                isNotEditing = false;
            }
            if ((j & 56) != 0) {
                ObservableBoolean isEditingIndicator = null;
                if (content != null) {
                    // This slot registers the same isEditing() observable as slot 2, so one
                    // editing change sets both bit 4 and bit 8 and updates clickability and the
                    // slide in one pass.
                    isEditingIndicator = content.isEditing();
                }
                updateRegistration(3, isEditingIndicator);
                boolean isShifted = safeUnbox(isEditingIndicator != null ? isEditingIndicator.get() : false);
                if ((j & 56) != 0) {
                    if (isShifted) {
                        j |= 2097152;
                    } else {
                        j |= 1048576;
                    }
                }
                // Example: with an offset dimension of d pixels, editing gives a target of -d,
                // sliding the card left; not editing gives 0f, returning it.
                cardViewTranslationX = isShifted ? -this.cardView.getResources().getDimension(DimenIds.offset) : 0.0f;
            } else {
                cardViewTranslationX = 0.0f;
            }
        } else {
            // No relevant bit is set, so every value stays a default and none of the view blocks
            // below runs.
            valueTextColor = 0;
            isEditingValue = false;
            codeTextColor = 0;
            isNotEditing = false;
            isValidValue = false;
            infoLayoutVisibility = 0;
            imageIconDrawable = null;
            imageStatusDrawable = null;
            codeStrikeThrough = false;
            textStrikeThrough = false;
            isActiveValue = false;
            titleTextColor = 0;
            cardViewTranslationX = 0.0f;
            valueLabelVisibility = 0;
            value = null;
            starTextValue = null;
            expirationDateValue = null;
            codeValue = null;
            expirationTextVisibility = 0;
        }
        // Each id is 0 unless its branch bit was set above, so each pair yields only the id for
        // the branch taken.
        int inactiveLabelId = (j & 16384) != 0 ? StringIds.inactiveLabel : 0;
        int inactiveBackgroundId = (j & 64) != 0 ? ColorIds.inactive : 0;
        int validBackgroundId = (j & 128) != 0 ? ColorIds.validBackground : 0;
        int activeLabelId = (j & 32768) != 0 ? StringIds.activeLabel : 0;
        // Example: a valid model sets bit 128, so the expiration text gets
        // ColorIds.validBackground; an invalid one gets ColorIds.inactive through bit 64.
        int expirationTextBackground = (j & 50) != 0 ? (isValidValue ? validBackgroundId : inactiveBackgroundId) : 0;
        int titleTextLabel = (j & 49) != 0 ? (!isActiveValue ? inactiveLabelId : activeLabelId) : 0;
        if ((j & 52) != 0) {
            // Editing hands click and focus to the arrow and takes them from the card; otherwise
            // the card has them and the arrow does not.
            this.cardView.setClickable(isNotEditing);
            this.cardView.setFocusable(isNotEditing);
            this.cardView.setFocusableInTouchMode(isNotEditing);
            this.imageArrow.setClickable(isEditingValue);
            this.imageArrow.setFocusable(isEditingValue);
            this.imageArrow.setFocusableInTouchMode(isEditingValue);
        }
        if ((j & 56) != 0) {
            // Runs on bit 8 or on a model or full rebind, so the first bind also animates toward
            // the computed position.
            ViewAdapters.animateTranslationX(this.cardView, cardViewTranslationX);
        }
        if ((j & 49) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageStatus, imageStatusDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageIcon, imageIconDrawable);
            this.titleText.setTextColor(titleTextColor);
            // Passes the chosen label resource id with no format arguments.
            TextViewBindings.setFormattedText(this.titleText, titleTextLabel, null, null, null);
        }
        if ((j & 50) != 0) {
            this.infoLayout.setVisibility(infoLayoutVisibility);
            this.codeText.setTextColor(codeTextColor);
            TextViewBindings.setStrikeThrough(this.codeText, codeStrikeThrough);
            TextViewBindings.setStrikeThrough(this.starText, textStrikeThrough);
            ViewAdapters.applyBackgroundResource(this.expirationText, expirationTextBackground);
            this.valueText.setTextColor(valueTextColor);
            TextViewBindings.setStrikeThrough(this.valueText, textStrikeThrough);
        }
        // Texts and the two visibilities change only with the model or a full rebind, never with a
        // flag change alone.
        if ((j & 48) != 0) {
            TextViewBindingAdapter.setText(this.codeText, codeValue);
            TextViewBindingAdapter.setText(this.starText, starTextValue);
            TextViewBindingAdapter.setText(this.expirationText, expirationDateValue);
            this.expirationText.setVisibility(expirationTextVisibility);
            TextViewBindingAdapter.setText(this.valueText, value);
            this.valueLabel.setVisibility(valueLabelVisibility);
        }
    }
}
