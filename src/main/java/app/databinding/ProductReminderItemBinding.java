/*
 * Binds one product reminder card to a ProductReminderModel. setReminder stores the model and
 * marks bit 0x2, invalidateAll marks 0x4, and changes to the model's observable edit-state flag
 * mark 0x1 through onFieldChange. executeBindings uses these bits to decide which views to
 * refresh. The model drives the texts, the image, the click listeners and the content alpha, while
 * the edit-state flag slides the card sideways. Two small listener classes are created lazily,
 * kept in fields and rebound to the current model on each pass, so clicks reach onClick or
 * onDeleteClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import images.ImageBindingAdapters;
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel;

public class ProductReminderItemBinding extends ProductReminderBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.removeIcon, 9);
        sViewsWithIds.put(ViewIds.reminderBarrier, 10);
        sViewsWithIds.put(ViewIds.itemDivider, 11);
    }
    /**
     * Shadows the inherited container field. This one is the ConstraintLayout at slot 3 and
     * receives the toggle click listener; the inherited one, reached through super.container,
     * receives the alpha.
     */
    private final ConstraintLayout container;
    private ReminderToggleListener toggleListener;
    private ReminderEditListener editListener;
    /**
     * Bits: 0x1 means the edit-state observable changed, 0x2 that the reminder was replaced, 0x4 a
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    public ProductReminderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProductReminderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves one observable slot, which holds the model's edit-state
        // ObservableBoolean.
        super(bindingComponent, root, 1
            , (Barrier) bindings[10]
            , (CardView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[11]
            );
        this.cardRoot.setTag(null);
        this.productImage.setTag(null);
        this.productSavedTagHeader.setTag(null);
        // Slot 3 is not passed to the superclass, so it is kept in this class's own field.
        this.container = (ConstraintLayout) bindings[3];
        this.container.setTag(null);
        super.container.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setReminder(ProductReminderModel Reminder) {
        this.reminder = Reminder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reminder);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.reminder == variableId) {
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
                // Slot 0 is the ObservableBoolean registered in executeBindings through
                // updateRegistration(0, ...).
                return onChangeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        // Only whole-object notifications count. ObservableBoolean.set reports BR._all, so each
        // change of the edit state schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductReminderModel model = reminder;
        // The action string does not depend on the model, so it is applied only on a full refresh.
        int actionTextRes = (dirtyFlags & 0x4L) != 0L ? StringIds.reminderAction : 0;
        ReminderToggleListener toggleListenerBind;
        ReminderEditListener editListenerBind;
        float contentAlpha;
        float cardTranslation;
        String modelTitle;
        String modelDescription;
        String modelImageUrl;
        String modelSubtitle;
        // The mask 0x7 covers every dirty bit, so this block runs on each pass. The inner 0x6
        // check skips the model reads when only the edit state changed.
        if ((dirtyFlags & 0x7L) != 0L) {
            long modelFlags = dirtyFlags & 0x6L;
            if (modelFlags != 0L) {
                boolean existsOnServer;
                if (model != null) {
                    modelTitle = model.getTitle();
                    modelDescription = model.getRelativeDate();
                    // Each listener is created once per binding and reused. bind swaps in the
                    // current model, so reusing the row for another reminder allocates no new
                    // listeners.
                    ReminderToggleListener toggle = toggleListener;
                    if (toggle == null) {
                        toggle = new ReminderToggleListener();
                        toggleListener = toggle;
                    }
                    toggleListenerBind = toggle.bind(model);
                    ReminderEditListener edit = editListener;
                    if (edit == null) {
                        edit = new ReminderEditListener();
                        editListener = edit;
                    }
                    editListenerBind = edit.bind(model);
                    existsOnServer = model.getExistsOnServer();
                    modelImageUrl = model.getImageUrl();
                    modelSubtitle = model.getSubtitle();
                } else {
                    existsOnServer = false;
                    toggleListenerBind = null;
                    editListenerBind = null;
                    modelTitle = null;
                    modelDescription = null;
                    modelImageUrl = null;
                    modelSubtitle = null;
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= existsOnServer ? 0x10L : 0x8L;
                }
                // reminders not yet stored on the server are shown dimmed
                contentAlpha = existsOnServer ? 1.0f : 0.5f;
            } else {
                toggleListenerBind = null;
                editListenerBind = null;
                modelTitle = null;
                modelDescription = null;
                modelImageUrl = null;
                modelSubtitle = null;
                // Alpha and the other model values are applied only under mask 0x6, so this zero
                // is never written to a view.
                contentAlpha = 0.0f;
            }
            androidx.databinding.ObservableBoolean modelLoading;
            if (model != null) {
                // Read even when only 0x1 is dirty, so the registration below always tracks the
                // current model's flag.
                modelLoading = model.isInEditState();
            } else {
                modelLoading = null;
            }
            // Subscribes this binding to the flag. A null model drops the earlier registration, so
            // a previous model can no longer trigger rebinds.
            updateRegistration(0, modelLoading);
            // A missing model or flag counts as not editing.
            boolean inEditState = ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.get() : false);
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= inEditState ? 0x40L : 0x20L;
            }
            // Example: if iconTranslation resolves to 48px, an editing card moves to x = -48 and
            // returns to 0 when editing ends.
            cardTranslation = inEditState ? -cardRoot.getResources().getDimension(DimenIds.iconTranslation) : 0.0f;
        } else {
            toggleListenerBind = null;
            editListenerBind = null;
            modelTitle = null;
            modelDescription = null;
            modelImageUrl = null;
            modelSubtitle = null;
            cardTranslation = 0.0f;
            contentAlpha = 0.0f;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // animateTranslationX receives the target offset; this runs for any of the three dirty
            // bits.
            ViewAdapters.animateTranslationX(this.cardRoot, cardTranslation);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The image and the date text both lead to onDeleteClick, while the container leads to
            // onClick. With a null model all three listeners are cleared.
            this.productImage.setOnClickListener(editListenerBind);
            AppCompatImageView imageView = this.productSavedTagHeader;
            // The placeholder drawable is resolved from the view's context on each model pass. The
            // URL is null when the model is null.
            ImageBindingAdapters.loadImage(imageView, modelImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.placeholder), null);
            this.container.setOnClickListener(toggleListenerBind);
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            this.dateText.setOnClickListener(editListenerBind);
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
            // The relative date goes through setLinkText rather than plain setText.
            TextViewBindings.setLinkText(this.infoText, modelDescription, null, false);
            // setAlpha requires API 11 or newer, hence the guard.
            if (getBuildSdkInt() >= 11) {
                super.container.setAlpha(contentAlpha);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // On a full refresh dateText shows a formatted string resource; its click listener
            // comes from the model.
            TextViewBindings.setFormattedText(this.dateText, actionTextRes, null, null, null);
        }
    }

    public static class ReminderToggleListener implements View.OnClickListener {
        private ProductReminderModel value;
        public ReminderToggleListener bind(ProductReminderModel value) {
            this.value = value;
            // Returning null for a null model means the view gets no listener at all, rather than
            // one that holds null.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    public static class ReminderEditListener implements View.OnClickListener {
        private ProductReminderModel value;
        public ReminderEditListener bind(ProductReminderModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDeleteClick(arg0);
        }
    }
}
