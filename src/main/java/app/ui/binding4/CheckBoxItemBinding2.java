/*
 * Binds a checkbox row to a model whose checked and visible states are observable booleans. A
 * binding pass reads the model and registers listeners on those two observables. It then applies
 * the checked state to the checkbox and the label colour, the model's text and a click listener to
 * the label and card, and the visible state to the card's visibility condition. When either
 * observable later changes, onFieldChange marks its bit and returns true, which leads to another
 * pass that re-reads only the affected parts.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.CheckBoxModel;

import app.ui.BR;
import app.ui.R;

public class CheckBoxItemBinding2 extends CheckBoxItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // checkbox_container goes to slot 3 of the four-slot array; slots 0 to 2 hold the card,
        // label and checkbox found by their tags.
        sViewsWithIds.put(R.id.checkbox_container, 3);
    }

    // reused across rebinds, pointed at the current model
    private CheckBoxClickListener checkBoxClickListener;

    public CheckBoxItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckBoxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one for each observable the binding pass registers with
        // updateRegistration.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.checkBox.setTag(null);
        this.cardView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is inside every mask the binding pass tests (0xf, 0xc, 0xd, 0xe), so this
                // single bit refreshes all views.
                mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the slot passed to updateRegistration: 0 for the checked
                // observable and 1 for the visible one.
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean CheckBoxModel, int fieldId) {
        // ObservableBoolean reports its changes with BR._all; any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean CheckBoxModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelName = null;
        CheckBoxClickListener modelNotifyClickAndroidViewViewOnClickListener = null;
        boolean modelIsCheckedGet = false;
        androidx.databinding.ObservableBoolean modelIsCheckedBoolean = null;
        int labelModelCheckedViewAndroidColorWhiteLabelViewAndroidColorGray = 0;
        CheckBoxModel model = checkBoxModel;
        androidx.databinding.ObservableBoolean modelIsVisibleBoolean = null;
        boolean modelIsVisibleGet = false;

        if (((dirtyFlags & 0xfL) != 0)) {
            // Text and click listener depend only on the model reference, so they are read under
            // 0xc (model or invalidate all) and stay null when the model is null.
            if (((dirtyFlags & 0xcL) != 0) && (model != null)) {
                    // read model.onCheckBoxClick(view)
                    if (checkBoxClickListener == null) {
                        checkBoxClickListener = new CheckBoxClickListener();
                    }
                // The listener is created once and kept; each pass that reaches here only swaps
                // the model it forwards to, and a non-null model makes setModel return the
                // listener itself.
                modelNotifyClickAndroidViewViewOnClickListener = checkBoxClickListener.setModel(model);
                    // read model.getText()
                labelName = model.getText();
            }
            // 0xd covers a change of the checked observable, a new model or invalidate all; with
            // only bit 0 set, 0x1 & 0xd is nonzero and 0x1 & 0xc is zero, so the box and colour
            // update while text and listener stay.
            if (((dirtyFlags & 0xdL) != 0)) {

                    // read model.isChecked()
                modelIsCheckedBoolean = null;
                if (model != null) {
                    // read model.isChecked()
                    modelIsCheckedBoolean = model.isChecked();
                }
                // Slot 0 now watches this observable, or nothing when it is null, and that
                // registration is what routes later changes through onFieldChange case 0.
                updateRegistration(0, modelIsCheckedBoolean);

                // With a null model or observable the flag stays false, which later unticks the
                // box and colours the label gray.
                if (modelIsCheckedBoolean != null) {
                    // read model.isChecked().get()
                    modelIsCheckedGet = modelIsCheckedBoolean.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelIsCheckedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read model.isChecked().get() ? @color/white : @color/gray
                labelModelCheckedViewAndroidColorWhiteLabelViewAndroidColorGray = ((modelIsCheckedGet) ? (getColorFromResource(this.label, R.color.white)) : (getColorFromResource(this.label, R.color.gray)));
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    // read model.isVisible()
                modelIsVisibleBoolean = null;
                if (model != null) {
                    // read model.isVisible()
                    modelIsVisibleBoolean = model.isVisible();
                }
                // Slot 1 watches the visible observable the same way; a null model leaves the
                // card's condition false.
                updateRegistration(1, modelIsVisibleBoolean);

                if (modelIsVisibleBoolean != null) {
                    // read model.isVisible().get()
                    modelIsVisibleGet = modelIsVisibleBoolean.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, modelIsCheckedGet);
            this.label.setTextColor(labelModelCheckedViewAndroidColorWhiteLabelViewAndroidColorGray);
        }
        // This also runs with a null model, and then clears the card's click listener and the
        // label text.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setOnClickListener(modelNotifyClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.ui.binding4.ViewAdapters.applyVisibilityCondition(this.cardView, modelIsVisibleGet, null);
        }
    }

    /**
     * One instance per binding; onClick forwards to whichever model the latest setModel call
     * stored.
     */
    public static class CheckBoxClickListener implements android.view.View.OnClickListener{
        private CheckBoxModel value;
        public CheckBoxClickListener setModel(CheckBoxModel value)
        {
            this.value = value;
            // Returning null for a null model makes the card's listener null as well, so a click
            // then reaches no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckBoxClick(arg0);
        }
    }

    // bit 0: model.isChecked(), bit 1: model.isVisible(), bit 2: model, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
