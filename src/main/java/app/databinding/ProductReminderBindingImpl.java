/*
 * Binds a reminder model to a card row. It sets texts, loads an image from a URL, attaches three
 * click listeners that call back into the model, and dims a panel when the reminder does not exist
 * on the server. The card slides according to the model's observable edit state. The three input
 * bits are edit state 0x1, reminder 0x2 and full invalidate 0x4. Reminder-derived values are
 * applied under mask 0x6 and the slide under 0x7, so an edit-state change alone only moves the
 * card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import images.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ResourceIds;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.ProductReminderModel;

public class ProductReminderBindingImpl extends ProductReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 8 and 9.
        sViewsWithIds.put(ResourceIds.ViewIds.leftPanel, 8);
        sViewsWithIds.put(ResourceIds.ViewIds.secondaryImage, 9);
    }
    // views
    @NonNull
    private final AppCompatTextView titleText2;
    // listeners
    @Nullable
    private ReminderSetClickListener mReminderSetClickHandler;
    @Nullable
    private ReminderCancelClickListener mReminderCancelClickHandler;
    @Nullable
    private ReminderDetailClickListener mReminderDetailClickHandler;

    public ProductReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten binding slots, indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProductReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the reminder's edit-state ObservableBoolean.
        super(bindingComponent, root, 1
            , (CardView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        this.card.setTag(null);
        this.mainImage.setTag(null);
        this.tertiaryImage.setTag(null);
        this.container.setTag(null);
        this.titleText2 = (AppCompatTextView) bindings[7];
        this.titleText2.setTag(null);
        this.rightPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit and lies inside both masks, 0x6 and 0x7, so
            // everything is rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setReminder(@Nullable ProductReminderModel reminder) {
        this.mReminder = reminder;
        synchronized(this) {
            // 0x2 lies in both masks, so a new reminder refreshes texts, listeners, image, alpha
            // and the slide.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ResourceIds.BR.reminder);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.reminder == variableId) {
            setReminder((ProductReminderModel) variable);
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
                return onChangeReminderState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReminderState(ObservableBoolean ReminderState, int fieldId) {
        // Only the catch-all field id raises 0x1; other ids return false.
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock so changes during this pass set bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductReminderModel reminder = this.mReminder;
        int titleTextVisibility = 0;
        String reminderDeltaText = null;
        String reminderDateText = null;
        String reminderImageUrl = null;
        String reminderSubtitleText = null;
        // With a null reminder these stay null, and the three views are given null click
        // listeners.
        ReminderCancelClickListener reminderCancelClickHandler = null;
        ReminderSetClickListener reminderSetClickHandler = null;
        ReminderDetailClickListener reminderDetailClickHandler = null;
        float reminderExistsOnServerFloat10f05f = 0.0f;
        float cardTranslationX = 0.0f;

        // Entered on any input bit; the inner 0x6 block is skipped when only the edit state
        // changed.
        if ((dirtyFlags & 0x7L) != 0) {
            int reminderDeltaTextVisibility = 0;

            if ((dirtyFlags & 0x6L) != 0) {
                    boolean reminderExistsOnServer = false;

                    if (reminder != null) {
                        reminderDateText = reminder.getRelativeDate();
                        reminderDeltaText = reminder.getAvailabilityDate();
                        // Listener objects are created on first use and reused on later passes;
                        // setValue points them at the current reminder.
                        if (mReminderCancelClickHandler == null) {
                                mReminderCancelClickHandler = new ReminderCancelClickListener();
                        }
                        reminderCancelClickHandler = mReminderCancelClickHandler.setValue(reminder);
                        if (mReminderSetClickHandler == null) {
                                mReminderSetClickHandler = new ReminderSetClickListener();
                        }
                        reminderSetClickHandler = mReminderSetClickHandler.setValue(reminder);
                        reminderExistsOnServer = reminder.getExistsOnServer();
                        if (mReminderDetailClickHandler == null) {
                                mReminderDetailClickHandler = new ReminderDetailClickListener();
                        }
                        reminderDetailClickHandler = mReminderDetailClickHandler.setValue(reminder);
                        reminderImageUrl = reminder.getImageUrl();
                        reminderSubtitleText = reminder.getTitle();
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(reminderExistsOnServer) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // A null availability text counts as length 0, so it is treated like an empty
                    // one.
                    int reminderDeltaTextLength = reminderDeltaText != null ? reminderDeltaText.length() : 0;
                    // Example: a reminder not on the server gives alpha 0.5, so the panel is drawn
                    // half transparent. A null reminder also gives 0.5, since the flag stays
                    // false.
                    reminderExistsOnServerFloat10f05f = reminderExistsOnServer ? 1.0f : 0.5f;
                    boolean reminderDeltaTextIsEmpty = reminderDeltaTextLength == 0;
                if((dirtyFlags & 0x6L) != 0) {
                    if(reminderDeltaTextIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: null or empty availability text gives GONE for its text view; any
                // non-empty text gives VISIBLE.
                reminderDeltaTextVisibility = reminderDeltaTextIsEmpty ? View.GONE : View.VISIBLE;
            }

            // The edit state is read on every 0x7 pass, including passes triggered only by its own
            // bit 0x1.
            ObservableBoolean state = null;
            if (reminder != null) {
                // read reminder.getState()
                state = reminder.isInEditState();
            }
            // Re-registering slot 0 keeps the current reminder's state observed; a null state
            // releases the slot.
            updateRegistration(0, state);

            boolean stateIsInEdit = false;
            if (state != null) {
                stateIsInEdit = state.get();
            }
            boolean stateIsInEditStateIsInEdit = ViewDataBinding.safeUnbox(stateIsInEdit);
            if((dirtyFlags & 0x7L) != 0) {
                if(stateIsInEditStateIsInEdit) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the card slides out while the reminder is being edited
            cardTranslationX = stateIsInEditStateIsInEdit ? -this.card.getResources().getDimension(ResourceIds.DimenRes.reminderTranslation) : 0.0f;
            // Used only in the 0x6 block below, where the reminder-derived visibility is applied.
            titleTextVisibility = reminderDeltaTextVisibility;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Card clicks go to the model's onClick, main image clicks to onDeleteClick, and
            // container clicks to onUpdateClick.
            this.card.setOnClickListener(reminderCancelClickHandler);
            this.mainImage.setOnClickListener(reminderSetClickHandler);
            AppCompatImageView imageView = this.tertiaryImage;
            // The placeholder drawable is resolved from the view's context on each pass and passed
            // with the URL, which may be null.
            ImageBindingAdapters.loadImage(imageView, reminderImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), ResourceIds.DrawableRes.imagePlaceholder), null);
            this.container.setOnClickListener(reminderDetailClickHandler);
            TextViewBindingAdapter.setText(this.titleText2, reminderDateText);
            TextViewBindingAdapter.setText(this.titleText, reminderDeltaText);
            this.titleText.setVisibility(titleTextVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, reminderSubtitleText);
            // getBuildSdkInt returns the platform API level of the running device; alpha is set
            // only from level 11 on.
            if(getBuildSdkInt() >= 11) {
                this.rightPanel.setAlpha(reminderExistsOnServerFloat10f05f);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // While the reminder is in edit state, the card moves left by the reminderTranslation
            // dimension; otherwise it returns to 0.
            ViewAdapters.animateTranslationX(this.card, cardTranslationX);
        }
    }
    // Listener Stub Implementations

    public static class ReminderSetClickListener implements View.OnClickListener {
        private ProductReminderModel value;
        /**
         * Returns itself only for a non-null model, so the result can go straight to
         * setOnClickListener.
         */
        public ReminderSetClickListener setValue(ProductReminderModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Needs value to be set before a click arrives; the click is forwarded to the model's
            // onDeleteClick.
            value.onDeleteClick(arg0);
        }
    }
    /**
     * Bound to the card; clicks are forwarded to the reminder's onClick.
     */
    public static class ReminderCancelClickListener implements View.OnClickListener {
        private ProductReminderModel value;
        public ReminderCancelClickListener setValue(ProductReminderModel value) {
            this.value = value;
            // A null model yields null, which leaves the view without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }
    }
    /**
     * Bound to the container; clicks are forwarded to the reminder's onUpdateClick.
     */
    public static class ReminderDetailClickListener implements View.OnClickListener {
        private ProductReminderModel value;
        public ReminderDetailClickListener setValue(ProductReminderModel value) {
            this.value = value;
            // A null model yields null, which leaves the view without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onUpdateClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reminder.state
        flag 1 (0x2L): reminder
        flag 2 (0x4L): null
        flag 3 (0x8L): reminder.existsOnServer ? 1.0f : 0.5f false
        flag 4 (0x10L): reminder.existsOnServer ? 1.0f : 0.5f true
        flag 5 (0x20L): reminder.state.get() false
        flag 6 (0x40L): reminder.state.get() true
        flag 7 (0x80L): reminder.deltaText empty false
        flag 8 (0x100L): reminder.deltaText empty true
    flag mapping end*/
}
