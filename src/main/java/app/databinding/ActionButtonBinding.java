/*
 * Binds a ProductButton to a layout made of a root ConstraintLayout, an image and a text view.
 * Setting the item marks a dirty bit and requests a rebind. executeBindings then snapshots the
 * dirty bits, reads the item's observable fields, registers each under a local field id, and
 * writes only the views whose bits are set. When a registered observable notifies, onFieldChange
 * maps its id to a dirty bit and another rebind follows. Bits 0x1 to 0x40 follow field ids 0 to 6,
 * 0x80 is the item and 0x100 is a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.productbutton.ProductButton;
import app.resources.BR;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

public class ActionButtonBinding extends ConstraintItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * One click listener instance is created on the first bind with a non-null item and reused
     * afterwards; each bind points it at the current item.
     */
    @Nullable
    private ActionButtonBinding.ActionClickListener mOnClickHandler;

    public ActionButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated views into a three-slot array: index 0 is the root
        // layout, 1 the image and 2 the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field ids, matching the observables registered in executeBindings under ids
        // 0 to 6.
        super(bindingComponent, root, 7
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // mapBindings located these views by their tags, so the tags are cleared once the views
        // are found; rootLayout's tag is set later from item.getAtTag().
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.text.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x100, which is
                // in every mask executeBindings tests, so a full pass follows.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any bit is set; only executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ProductButton Item) {
        // The field is written before the bit is set, so a rebind triggered by this call sees the
        // new item.
        this.item = Item;
        synchronized(this) {
            // 0x80 is in every block mask in executeBindings, so a new item re-reads and
            // re-registers all seven observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable belongs to this layout; any other id returns false and changes
        // nothing.
        if (BR.item == variableId) {
            setItem((ProductButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids are those passed to updateRegistration in executeBindings, and the handler names do
        // not match what is registered: id 1 is the image resource, 2 the text resource, 3 text
        // visibility, 4 image visibility, 5 the content description and 6 the root visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelLabel((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelText((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelChecked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelTint((ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        // Only a whole-object notification (BR._all), which the observable holder types send on
        // set, marks the bit; any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(ObservableInt ModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(ObservableInt ModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTint(ObservableInt ModelTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColor(ObservableField<Integer> ModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductButton item = this.item;
        boolean modelEnabledGet;
        ActionButtonBinding.ActionClickListener itemOnClickListener;
        int modelImageResourceGet;
        int modelTextGet;
        boolean modelCheckedGet;
        boolean modelVisibleGet;
        int modelContentDescriptionGet;
        Integer modelVisibilityGet;
        boolean modelColorP;
        boolean modelEnabledValue;
        String tagModel;
        String stringValueModel;

        // 0x1ff covers fields 0 to 6, the item and full invalidation; when none of these is set,
        // every value keeps its default and nothing is written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: if only the text-visibility observable changed, dirtyFlags is 0x8. Of the
            // masks below, only 0x188 matches, so just isTextVisible is read and only the text
            // view's visibility is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {
                    ObservableBoolean modelEnabled = null;
                    if (item != null) {
                        modelEnabled = item.isEnabled();
                    }
                    // Registering under id 0 replaces any observable held there before; passing
                    // null, when there is no item, drops the old registration.
                    updateRegistration(0, modelEnabled);


                    if (modelEnabled != null) {
                        modelEnabledGet = modelEnabled.get();
                    }
                    else {
                        modelEnabledGet = false;
                    }
                    modelEnabledValue = ViewDataBinding.safeUnbox(modelEnabledGet);
            }
            else {
                modelEnabledGet = false;
                modelEnabledValue = false;
            }
            // Without an item the root gets a null listener and a null tag.
            if ((dirtyFlags & 0x180L) != 0 && item != null) {
                    tagModel = item.getAtTag();
                    ActionButtonBinding.ActionClickListener handler = mOnClickHandler;
                    if (handler == null) {
                        handler = new ActionButtonBinding.ActionClickListener();
                        mOnClickHandler = handler;
                    }
                    // setValue returns the handler itself here because item is non-null.
                    itemOnClickListener = handler.setValue(item);
            }
            else {
                itemOnClickListener = null;
                tagModel = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    ObservableInt modelImageResource = null;
                    if (item != null) {
                        modelImageResource = item.getImageResource();
                    }
                    updateRegistration(1, modelImageResource);


                    if (modelImageResource != null) {
                        modelImageResourceGet = modelImageResource.get();
                    }
                    else {
                        // A missing item or observable yields resource id 0.
                        modelImageResourceGet = 0;
                    }
            }
            else {
                modelImageResourceGet = 0;
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    ObservableInt modelText;
                    if (item != null) {
                        modelText = item.getTextResource();
                        // The dynamic text is read together with the text resource, and both go to
                        // setFormattedText in the same call.
                        stringValueModel = item.getDynamicText();
                    }
                    else {
                        modelText = null;
                        stringValueModel = null;
                    }
                    updateRegistration(2, modelText);


                    modelTextGet = modelText != null ? modelText.get() : 0;
            }
            else {
                modelTextGet = 0;
                stringValueModel = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    ObservableBoolean modelChecked = null;
                    if (item != null) {
                        modelChecked = item.isTextVisible();
                    }
                    updateRegistration(3, modelChecked);


                    if (modelChecked != null) {
                        modelCheckedGet = modelChecked.get();
                    }
                    else {
                        modelCheckedGet = false;
                    }
            }
            else {
                modelCheckedGet = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    ObservableBoolean modelVisible = null;
                    if (item != null) {
                        modelVisible = item.isImageVisible();
                    }
                    updateRegistration(4, modelVisible);


                    if (modelVisible != null) {
                        modelVisibleGet = modelVisible.get();
                    }
                    else {
                        modelVisibleGet = false;
                    }
            }
            else {
                modelVisibleGet = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    ObservableInt modelContentDescription = null;
                    if (item != null) {
                        modelContentDescription = item.getContentDescription();
                    }
                    updateRegistration(5, modelContentDescription);


                    if (modelContentDescription != null) {
                        modelContentDescriptionGet = modelContentDescription.get();
                    }
                    else {
                        modelContentDescriptionGet = 0;
                    }
            }
            else {
                modelContentDescriptionGet = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    ObservableField<Integer> modelVisibility = null;
                    if (item != null) {
                        modelVisibility = item.getVisibility();
                    }
                    updateRegistration(6, modelVisibility);


                    if (modelVisibility != null) {
                        modelVisibilityGet = modelVisibility.get();
                    }
                    else {
                        modelVisibilityGet = null;
                    }


                    // A null Integer is never unboxed; it is replaced by View.GONE below. Example:
                    // a stored View.INVISIBLE (4) becomes the root's visibility, while an empty
                    // field or a missing item gives View.GONE (8).
                    modelColorP = modelVisibilityGet != null;
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(modelColorP) {
                            // These bits only widen the local copy; mDirtyFlags is untouched, so
                            // they cause no further pass.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                modelVisibilityGet = null;
                modelColorP = false;
            }
        }
        else {
            modelVisibilityGet = null;
            modelEnabledGet = false;
            itemOnClickListener = null;
            modelTextGet = 0;
            modelImageResourceGet = 0;
            modelCheckedGet = false;
            modelEnabledValue = false;
            tagModel = null;
            modelVisibleGet = false;
            modelContentDescriptionGet = 0;
            stringValueModel = null;
            modelColorP = false;
        }
        // without a visibility value the button is gone
        int visibilityModel = (dirtyFlags & 0x1c0L) != 0 ? ViewDataBinding.safeUnbox(Integer.valueOf(modelColorP ? modelVisibilityGet.intValue() : View.GONE)) : 0;
        // The enabled state goes to all three views together.
        if ((dirtyFlags & 0x181L) != 0) {
                this.rootLayout.setEnabled(modelEnabledValue);
                this.image.setEnabled(modelEnabledGet);
                this.text.setEnabled(modelEnabledValue);
        }
        // Listener and tag are written together, and only item changes or full invalidation
        // (0x180) trigger them.
        if ((dirtyFlags & 0x180L) != 0) {
                this.rootLayout.setOnClickListener(itemOnClickListener);
                this.rootLayout.setTag(tagModel);
        }
        // This write uses the same mask as visibilityModel, so that value's default of 0 is never
        // applied.
        if ((dirtyFlags & 0x1c0L) != 0) {
                this.rootLayout.setVisibility(visibilityModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // The content description comes from item.getContentDescription(), or 0 when it is
                // missing.
                ViewAdapters.applyContentDescription(this.rootLayout, modelContentDescriptionGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                ImageViewBindings.setImageResourceIfValid(this.image, modelImageResourceGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                ViewAdapters.applyVisibilityCondition(this.image, modelVisibleGet, null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                TextViewBindings.setFormattedText(this.text, modelTextGet, stringValueModel, null, null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                ViewAdapters.applyVisibilityCondition(this.text, modelCheckedGet, null);
        }
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings, boolean unused) {
        this(bindingComponent, root, bindings);
    }

    /**
     * Holds the click target. setValue returns null for a null item, so the view is given no
     * listener at all.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private ProductButton value;
        public ActionButtonBinding.ActionClickListener setValue(ProductButton value) {
        	this.value = value;
        	return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
        			// Forwards the click to the ProductButton last passed to setValue.
        			value.onClick(arg0);
        }
    }
    /**
     * The field initializer runs after the superclass constructor returns; the constructor's
     * invalidateAll then replaces this value with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
