/*
 * Binds a message composer screen to a BaseFeedbackViewModel. A send-enabled flag enables the send
 * button, and a send status shows or hides the sending overlay. An integer panel state sets the
 * colour of three cards and chooses active or inactive icons for them. Observable changes,
 * setViewModel and invalidateAll record bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, updates only the affected views, then applies the included label
 * binding. Low bits: 0x1 send enabled, 0x2 send state, 0x4 included binding, 0x8 panel state, 0x10
 * view model, 0x20 full refresh. Higher bits record which way each condition went.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.core.ResourceIds2;
import app.feedback2.BaseFeedbackViewModel;
import app.status.SendStatus;
import app.ui.ActionIds;
import app.ui.BR;
import app.ui.DrawableIds;
import app.ui.TranslationKeys;
import app.ui.binding4.TextViewBindings;

public class MessageComposerBinding extends ChatScreenBase {   
    
    /**
     * The root (slot 0) includes view_toolbar into slot 10. Seven views are found by id into slots
     * 9 and 11 to 16. The remaining slots of the 17 hold tagged views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 10 }, new int[] { ResourceIds2.LayoutIds.view_toolbar });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ActionIds.sending_overlay, 9);
        sViewsWithIds.put(ActionIds.scroll_view, 11);
        sViewsWithIds.put(ActionIds.content_layout, 12);
        sViewsWithIds.put(ActionIds.header_text, 13);
        sViewsWithIds.put(ActionIds.input_layout, 14);
        sViewsWithIds.put(ActionIds.input_card, 15);
        sViewsWithIds.put(ActionIds.footer_text, 16);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20. The field is
     * only touched under the object's lock.
     */
    private long mDirtyFlags = -1L;

    public MessageComposerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,  ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private MessageComposerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The value 4 is the number of observed local fields, ids 0 to 3, as handled in
        // onFieldChange. Views are passed in the base constructor's parameter order, not slot
        // order. For example, slot 8 comes first, slot 0 is the root layout and slot 10 is the
        // included binding.
        super(bindingComponent, view, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[5], (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1], (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[9], (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12], (android.widget.RelativeLayout) bindings[0]
            , (app.ui.binding4.ToolbarScreenBinding) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]);
        // Clears the tags used to locate the bound views during mapping.
        this.sendButton.setTag(null);
        this.attachCard.setTag(null);
        this.cameraCard.setTag(null);
        this.emojiCard.setTag(null);
        this.messageInput.setTag(null);
        this.attachContainer.setTag(null);
        this.cameraContainer.setTag(null);
        this.emojiContainer.setTag(null);
        this.rootLayout.setTag(null);
        // receiverLabel is the included binding from slot 10, registered as a child of this
        // binding.
        setContainedBinding(this.receiverLabel);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh. Every mask that selects a view update below contains 0x20, so
                // this covers all the other bits.
                mDirtyFlags = 0x20L;
        }
        receiverLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (receiverLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller this
        // binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BaseFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 1 and 3 are the send-enabled, send-state and panel-state observables registered
        // in executeBindings. Case 2 is the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSendState((androidx.databinding.ObservableField<SendStatus>) object, fieldId);
            case 2 :
                return onChangeToolbar((app.ui.binding4.ToolbarScreenBinding) object, fieldId);
            case 3 :
                return onChangeState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only whole-object notifications (BR._all) set a dirty bit; other field ids return false
        // and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendState(androidx.databinding.ObservableField<SendStatus> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(app.ui.binding4.ToolbarScreenBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BaseFeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all three observables from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means changes made during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFeedbackViewModel viewModel = this.viewModel;
        int messageHint = 0;
        androidx.databinding.ObservableBoolean viewModelSendEnabledObservable = null;
        boolean viewModelSendEnabled = false;
        androidx.databinding.ObservableField<SendStatus> viewModelSendStateObservable = null;
        boolean viewModelSendStateIsSending = false;
        int sendingOverlayVisibility = 0;
        androidx.databinding.ObservableInt viewModelStateObservable = null;
        int viewModelState = 0;
        boolean stateIsAttach = false;
        boolean stateIsEmoji = false;
        boolean stateIsCamera = false;
        int attachCardColor = 0;
        int emojiCardColor = 0;
        int cameraCardColor = 0;
        boolean stateIsNone = false;
        Drawable attachDrawable = null;
        Drawable emojiDrawable = null;
        Drawable cameraDrawable = null;

        // The hint key is set only on a full refresh, since nothing observable feeds it.
        if ((dirtyFlags & 0x20L) != 0) {
                messageHint = TranslationKeys.message_hint;
        }
        if ((dirtyFlags & 0x3bL) != 0) {

                // 0x31 covers send enabled (0x1), model (0x10) and full refresh (0x20). A null
                // model or observable leaves the flag false, so the send button is disabled.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendEnabled
                            viewModelSendEnabledObservable = viewModel.getSendEnabled();
                        }
                        updateRegistration(0, viewModelSendEnabledObservable);

                        if (viewModelSendEnabledObservable != null) {
                            // read viewModel.sendEnabled.get()
                            viewModelSendEnabled = viewModelSendEnabledObservable.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendState
                            viewModelSendStateObservable = viewModel.getSendState();
                        }
                        // Re-registering local field 1 drops any observable from a previous model.
                        updateRegistration(1, viewModelSendStateObservable);

                        // read viewModel.sendState.get() == SendStatus.SENDING
                        viewModelSendStateIsSending = (viewModelSendStateObservable != null ? viewModelSendStateObservable.get() : null) == SendStatus.SENDING;
                        if((dirtyFlags & 0x32L) != 0) {
                            if(viewModelSendStateIsSending) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        // read viewModel.sendState.get() == SendStatus.SENDING ? View.VISIBLE : View.GONE
                        sendingOverlayVisibility = ((viewModelSendStateIsSending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        // getRating supplies the panel state. A null model or observable leaves
                        // the state at 0, which is treated as the attach panel being selected.
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelStateObservable = viewModel.getRating();
                        }
                        updateRegistration(3, viewModelStateObservable);

                        if (viewModelStateObservable != null) {
                            // read viewModel.state.get()
                            viewModelState = viewModelStateObservable.get();
                        }

                        // read viewModel.state.get() == 0
                        stateIsAttach = viewModelState == 0;
                        // read viewModel.state.get() == 2
                        stateIsEmoji = viewModelState == 2;
                        // read viewModel.state.get() == 1
                        stateIsCamera = viewModelState == 1;
                        if((dirtyFlags & 0x38L) != 0) {
                            if(stateIsAttach) {
                                    dirtyFlags |= 0x200080L;
                            }
                            else {
                                    dirtyFlags |= 0x100040L;
                            }
                        }
                        if((dirtyFlags & 0x38L) != 0) {
                            if(stateIsEmoji) {
                                    dirtyFlags |= 0x8800L;
                            }
                            else {
                                    dirtyFlags |= 0x4400L;
                            }
                        }
                        if((dirtyFlags & 0x38L) != 0) {
                            if(stateIsCamera) {
                                    dirtyFlags |= 0x820000L;
                            }
                            else {
                                    dirtyFlags |= 0x410000L;
                            }
                        }

                        // Each card gets its own selected colour when its panel is chosen,
                        // otherwise panel_default. For example, state 2 gives panel_emoji_selected
                        // to the emoji card and panel_default to the other two.
                        attachCardColor = stateIsAttach ? getColorFromResource(attachCard, app.ui.R.color.panel_attach_selected) : getColorFromResource(attachCard, app.ui.R.color.panel_default);
                        emojiCardColor = getColorFromResource(emojiCard, stateIsEmoji ? app.ui.R.color.panel_emoji_selected : app.ui.R.color.panel_default);
                        cameraCardColor = getColorFromResource(cameraCard, stateIsCamera ? app.ui.R.color.panel_camera_selected : app.ui.R.color.panel_default);
                }
        }

        // read viewModel.state.get() == -1
        stateIsNone = (dirtyFlags & 0x14040L) != 0 && viewModelState == -1;
        // Each icon is active when its panel is selected or when none is. State -1 makes all three
        // active while the cards keep the default colour. State 1 activates only the camera icon,
        // and a value like 5 makes all three inactive.
        if ((dirtyFlags & 0x38L) != 0) {
                // with no panel selected every icon is shown as active
                boolean attachActive = stateIsAttach || stateIsNone;
                boolean emojiActive = stateIsEmoji || stateIsNone;
                boolean cameraActive = stateIsCamera || stateIsNone;
                if((dirtyFlags & 0x38L) != 0) {
                    if(attachActive) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(emojiActive) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(cameraActive) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // AppCompatResources loads the drawables, including vectors, with the container's
                // own context and theme.
                attachDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(attachContainer.getContext(), attachActive ? DrawableIds.ic_attach_active : DrawableIds.ic_attach_inactive);
                emojiDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(emojiContainer.getContext(), emojiActive ? DrawableIds.ic_emoji_active : DrawableIds.ic_emoji_inactive);
                cameraDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(cameraContainer.getContext(), cameraActive ? DrawableIds.ic_camera_active : DrawableIds.ic_camera_inactive);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                this.sendButton.setEnabled(viewModelSendEnabled);
        }
        // Card colours and icons change together whenever the state, model or full-refresh bit is
        // set.
        if ((dirtyFlags & 0x38L) != 0) {

                this.attachCard.setCardBackgroundColor(attachCardColor);
                this.cameraCard.setCardBackgroundColor(cameraCardColor);
                this.emojiCard.setCardBackgroundColor(emojiCardColor);
                ImageViewBindingAdapter.setImageDrawable(this.attachContainer, attachDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.cameraContainer, cameraDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.emojiContainer, emojiDrawable);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                TextViewBindings.setHintResource(this.messageInput, messageHint);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.sendingOverlay.setVisibility(sendingOverlayVisibility);
        }


        // The included label binding applies its own pending changes last.
        executeBindingsOn(receiverLabel);
    }
}
