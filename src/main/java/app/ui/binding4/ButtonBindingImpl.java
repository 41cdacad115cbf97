/*
 * Binds a BlueButtonModel to a single button: its text, left and right padding, click handler,
 * enabled state and visibility. setViewState stores the model, marks bit 0x4 and schedules a
 * rebind. The model's visible and enabled ObservableBoolean fields are registered as local fields
 * 0 and 1, so toggling either one sets its own bit through onFieldChange. executeBindings reads
 * the pending bits once and recomputes only the values whose mask matches, so a visibility toggle
 * leaves the text, padding and listener alone.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.button.BlueButtonModel;

public class ButtonBindingImpl extends ContainerItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private app.ui.binding4.ButtonBindingImpl.ButtonClickListener listener;

    // dirty bits: 0x1 visible, 0x2 enabled, 0x4 view state, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: 0 for the model's visible flag and 1 for its enabled flag.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[0]
            );
        this.mSubmitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the invalidate-all bit, and every mask in executeBindings includes it, so all
            // values are recomputed.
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
        if (BR.viewState == variableId) {
            setViewState((BlueButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeData1((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all, which an ObservableBoolean sends when set) marks the
     * visible bit. Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeData0(ObservableBoolean data, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Works like onChangeData0, but for the enabled flag and bit 0x2.
     */
    private boolean onChangeData1(ObservableBoolean data, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setViewState(BlueButtonModel ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int data1PaddingLeftRight = 0;
        ObservableBoolean data0Visible = null;
        String data1Text = null;
        boolean data0EnabledGet = false;
        ObservableBoolean data0Enabled = null;
        app.ui.binding4.ButtonBindingImpl.ButtonClickListener androidViewViewOnClickListener = null;
        boolean data0Visi = false;
        BlueButtonModel data = mViewState;

        // 0xf is any of the four bits. Inside it, 0xc means the model or everything changed, 0xd
        // adds the visible bit and 0xe adds the enabled bit.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && data != null) {
                // A single listener is created lazily and reused, and setData repoints it at the
                // current model.
                if (listener == null) {
                    listener = new app.ui.binding4.ButtonBindingImpl.ButtonClickListener();
                }
                androidViewViewOnClickListener = listener.setData(data);

                data1Text = data.getText();
                data1PaddingLeftRight = data.getPaddingLeftRight();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    data0Visible = data.getVisible();
                }
                // Registering a new observable moves the change listener to it, and passing null
                // drops the old registration, so a replaced or cleared model no longer triggers
                // rebinds.
                updateRegistration(0, data0Visible);
                if (data0Visible != null) {
                    data0Visi = data0Visible.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (data != null) {
                    data0Enabled = data.getEnabled();
                }
                updateRegistration(1, data0Enabled);
                if (data0Enabled != null) {
                    data0EnabledGet = data0Enabled.get();
                }
            }
        }
        // A null model or enabled field leaves data0EnabledGet false, which disables the button.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mSubmitButton.setEnabled(data0EnabledGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mSubmitButton.setOnClickListener(androidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mSubmitButton, data1PaddingLeftRight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mSubmitButton, data1PaddingLeftRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubmitButton, data1Text);
        }
        // For example, after visible.set(true) only bit 0x1 is pending. Mask 0xd matches, so
        // visibility is reread, while 0xc and 0xe do not match, leaving the text, padding,
        // listener and enabled state as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewAdapters.applyVisibilityCondition(this.mSubmitButton, data0Visi, null);
        }
    }

    // Listener Stub Implementations
    public static class ButtonClickListener implements View.OnClickListener{
        private BlueButtonModel data;

        /**
         * Returns null when given null, so the button ends up with no handler rather than one that
         * calls into a null model.
         */
        public app.ui.binding4.ButtonBindingImpl.ButtonClickListener setData(BlueButtonModel data) {
            this.data = data;
            return this.data == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click to the model that was bound at the last rebind.
            this.data.onClick(view);
        }
    }
}
