/*
 * Keeps an input row (container, edit text, clear button) in sync with an InputFieldModel and an
 * optional maxLength. The setters and the five observable callbacks each OR a bit into mDirtyFlags
 * and ask for a rebind. executeBindings takes and clears the bits under the lock. It reads only
 * the model values whose bits are set, re-registers their observables, and then pushes the results
 * into the views. Text typed by the user flows back through inputWatcher into the model's text
 * field. That change in turn sets bit 4, so the next pass sees it.
 */
package bindings;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding4.EditTextBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import ui.binding2.FocusBindings;
import androidx.appcompat.content.res.AppCompatResources;
import inputfield.InputFieldModel;
import res.BR;
import res.Colors;
import res.Drawables;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class PasswordFieldBinding extends FormFieldBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once and reused. Each pass only rebinds it to the current viewModel.
     */
    private ActionClickListener clickHandler;
    /**
     * Two-way link: it copies the edit text into viewModel.getText(). If there is no model, or the
     * model has no text field, the input is dropped.
     */
    private InverseBindingListener inputWatcher;
    // Bits 1-16: observed fields, 32: viewModel, 64: maxLength, 128: full rebind,
    // 256-2048: branches on the error state
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PasswordFieldBinding(DataBindingComponent bindingComponent, View root) {
        // No includes and no id map, so mapBindings fills the 3 slots (container, input, clear
        // button) from the layout alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PasswordFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable slots (0 to 4) that executeBindings
        // registers with updateRegistration and updateLiveDataRegistration.
        super(bindingComponent, root, 5, (ConstraintLayout) bindings[0], (AppCompatEditText) bindings[1], (AppCompatImageView) bindings[2]);
        this.inputWatcher = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(PasswordFieldBinding.this.inputField);
                InputFieldModel inputFieldModel = PasswordFieldBinding.this.viewModel;
                if (inputFieldModel != null) {
                    ObservableField<String> inputText = inputFieldModel.getText();
                    if (inputText != null) {
                        inputText.set(callbackArg_0);
                    }
                }
            }
        };
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.inputField.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        // Replaces the -1 with the full-rebind bit 128. Every mask tested in executeBindings
        // contains 128, so the first pass sets every view and installs the text watcher.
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
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id is the one used at registration. Slot 0 holds getErrorDetected and slot 1
        // holds getErrorShown, whatever the handler names say. Slots 2 to 4 hold the text, hide
        // and hint values, which set bits 4, 8 and 16. Changes not reported as BR._all are
        // ignored.
        if (localFieldId == 0) {
            return onChangeEnabledField((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeErrorField((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeText((ObservableField<String>) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeHasValue((LiveData<Boolean>) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeHint((LiveData<String>) object, fieldId);
    }

    private boolean onChangeEnabledField(ObservableBoolean EnabledField, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty. Returning true tells the base
        // to schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeErrorField(ObservableBoolean ErrorField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeHasValue(LiveData<Boolean> HasValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeHint(LiveData<String> Hint, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setViewModel(InputFieldModel viewModel) {
        // Bit 32 is in every model-dependent mask (160 to 191), so a new model makes all of its
        // values be read again.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean error;
        Drawable containerBackground;
        boolean activated;
        ActionClickListener clearClickListener;
        boolean showClearButton;
        String inputTextValue;
        boolean hasText;
        boolean containerVisible;
        String viewModelHint;
        int inputType;
        synchronized (this) {
            // The copy and clear happen together under the lock. A callback that fires mid-pass
            // sets its bit for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InputFieldModel viewModel = this.viewModel;
        Integer maxLength2 = this.maxLength;
        // 191 covers every bit except maxLength (64). A maxLength-only change skips all model
        // reads.
        if ((191 & dirtyFlags) != 0) {
            long errorFlags = dirtyFlags & 161;
            if (errorFlags != 0) {
                ObservableBoolean ErrorField = null;
                if (viewModel != null) {
                    ErrorField = viewModel.getErrorDetected();
                }
                // Rebinds slot 0 to the current model's error observable, replacing any earlier
                // registration, so changes from a model that was swapped out no longer reach this
                // binding.
                updateRegistration(0, ErrorField);
                if (ErrorField != null) {
                    error = ErrorField.get();
                } else {
                    error = false;
                }
                if (errorFlags != 0) {
                    // Adds branch bits for the tint chosen below. Error sets 2048 (and 512), and
                    // no error sets 1024 (and 256). For example, error true makes errorTint
                    // Colors.error, and the tint passed to applyTextStyle is Colors.error.
                    dirtyFlags |= error ? 2560 : 1280;
                }
                containerBackground = AppCompatResources.getDrawable(this.container.getContext(), error ? Drawables.fieldBackgroundError : Drawables.fieldBackground);
            } else {
                containerBackground = null;
                error = false;
            }
            if ((dirtyFlags & 162) != 0) {
                ObservableBoolean ActiveField = null;
                if (viewModel != null) {
                    ActiveField = viewModel.getErrorShown();
                }
                updateRegistration(1, ActiveField);
                if (ActiveField != null) {
                    activated = ActiveField.get();
                } else {
                    activated = false;
                }
            } else {
                activated = false;
            }
            // Without a model, clearClickListener stays null and inputType is 0, so the clear
            // button loses its listener and setInputType receives 0.
            if ((dirtyFlags & 160) != 0 && viewModel != null) {
                inputType = viewModel.getInputType();
                ActionClickListener actionClickListener = this.clickHandler;
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                    this.clickHandler = actionClickListener;
                }
                // withViewModel never returns null here, because this branch requires a non-null
                // model.
                clearClickListener = actionClickListener.withViewModel(viewModel);
            } else {
                clearClickListener = null;
                inputType = 0;
            }
            if ((dirtyFlags & 164) != 0) {
                boolean clearHidden;
                ObservableField<String> Text;
                if (viewModel != null) {
                    clearHidden = viewModel.isHideClearButton();
                    Text = viewModel.getText();
                } else {
                    Text = null;
                    clearHidden = false;
                }
                updateRegistration(2, Text);
                // The clear button is offered unless the model hides it. hasText then decides
                // alongside it: an empty string or null gives false, and "ab" gives true.
                showClearButton = !clearHidden;
                if (Text != null) {
                    inputTextValue = Text.get();
                } else {
                    inputTextValue = null;
                }
                hasText = inputTextValue != null && inputTextValue.length() > 0;
            } else {
                inputTextValue = null;
                showClearButton = false;
                hasText = false;
            }
            if ((dirtyFlags & 168) != 0) {
                LiveData<Boolean> HasValue = null;
                if (viewModel != null) {
                    HasValue = viewModel.getHide();
                }
                updateLiveDataRegistration(3, HasValue);
                // A missing LiveData or a null value unboxes to false (not hidden), so
                // containerVisible is true by default.
                containerVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(HasValue != null ? HasValue.getValue() : null));
            } else {
                containerVisible = false;
            }
            if ((dirtyFlags & 176) != 0) {
                LiveData<String> Hint = null;
                if (viewModel != null) {
                    Hint = viewModel.getHint();
                }
                updateLiveDataRegistration(4, Hint);
                viewModelHint = Hint != null ? Hint.getValue() : null;
            } else {
                viewModelHint = null;
            }
        } else {
            containerBackground = null;
            error = false;
            activated = false;
            containerVisible = false;
            viewModelHint = null;
            inputType = 0;
            inputTextValue = null;
            showClearButton = false;
            clearClickListener = null;
            hasText = false;
        }
        long maxLengthFlags = dirtyFlags & 192;
        // A null maxLength unboxes to 0. The call below is skipped for null, so the existing limit
        // on the field stays in place.
        int maxLengthValue = maxLengthFlags != 0 ? ViewDataBinding.safeUnbox(maxLength2) : 0;
        int enabledTint = (dirtyFlags & 1024) != 0 ? Drawables.fieldIcon : 0;
        int errorTint = (dirtyFlags & 2048) != 0 ? Colors.error : 0;
        long backgroundFlags = dirtyFlags & 161;
        // The tint is only computed when mask 161 fired. That is exactly when the branch bits from
        // the error read were set in this same pass.
        int tint = backgroundFlags != 0 ? (error ? errorTint : enabledTint) : 0;
        if (backgroundFlags != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            TextViewBindings.applyTextStyle(this.inputField, 0, tint, 0);
        }
        if ((dirtyFlags & 162) != 0) {
            ViewAdapters.applyActivated(this.container, activated);
        }
        if ((dirtyFlags & 168) != 0) {
            ViewAdapters.applyVisibilityCondition(this.container, containerVisible, null);
        }
        if ((dirtyFlags & 176) != 0) {
            this.inputField.setHint(viewModelHint);
        }
        if ((dirtyFlags & 160) != 0) {
            // The input type is set only when the build SDK level is at least 3.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.inputField.setInputType(inputType);
            }
            FocusBindings.bindFocusListener(this.inputField, viewModel);
            this.clearButton.setOnClickListener(clearClickListener);
        }
        if ((dirtyFlags & 164) != 0) {
            TextViewBindingAdapter.setText(this.inputField, inputTextValue);
            // The clear button's visibility gets both the model's permission and whether text is
            // present.
            ViewAdapters.applyVisibilityCondition(this.clearButton, showClearButton, hasText);
        }
        if (maxLengthFlags != 0 && maxLength2 != null) {
            TextViewBindingAdapter.setMaxLength(this.inputField, maxLengthValue);
        }
        if ((dirtyFlags & 128) != 0) {
            // Installed only on a full rebind, so inputWatcher is attached once rather than again
            // on every text change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.inputWatcher);
        }
    }

    public static class ActionClickListener implements View.OnClickListener {
        private InputFieldModel viewModel;

        /**
         * Returns null for a null model. The clear button then gets no click listener, so onClick
         * is never reached with a null model through this path.
         */
        public ActionClickListener withViewModel(InputFieldModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.viewModel.onClearClick(arg0);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Unknown ids return false. maxLength may be null, which leaves the field's length
            // limit unchanged.
            setViewModel((InputFieldModel) variable);
        }
        else if (BR.maxLength == variableId) {
            setMaxLength((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
