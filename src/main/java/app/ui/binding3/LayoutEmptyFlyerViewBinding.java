/*
 * Shows the flyer overview's empty state from an EmptyModel made of six observables. setSummary,
 * or a change in any of the observables, sets a dirty bit and requests a rebind. executeBindings
 * then registers all six again, toggles the container's visibility and fills in the image, the
 * three texts and the button text. The views are inherited from RatingSummaryBinding under its
 * rating field names and hold these empty-state parts.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.preview.EmptyModel;
import app.ui.binding4.ViewAdapters;

/**
 * Binds the flyer overview's empty state (an EmptyModel) to layout_empty_flyer_view: shown while
 * isVisible, with its image, title, subtitle, info and the choose-store button's text.
 */
public class LayoutEmptyFlyerViewBinding extends RatingSummaryBinding {
    /**
     * All bits are set at the start so the first pass counts as pending; afterwards only bit 0 is
     * ever set.
     */
    private long dirtyFlags = -1L;

    public LayoutEmptyFlyerViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private LayoutEmptyFlyerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 container, 1 image, 2 title, 3 subtitle, 4 info, 5 button; the
        // superclass keeps them under its rating field names.
        super(bindingComponent, root, 6, (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatButton) bindings[5]);
        // Mapping tags are cleared once each view sits in its slot.
        this.ratingContainer.setTag(null);
        this.ratingIcon.setTag(null);
        this.ratingText.setTag(null);
        this.ratingCountText.setTag(null);
        this.ratingLabel.setTag(null);
        this.btStore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSummary(@Nullable EmptyModel emptyModel) {
        this.summary = emptyModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout variable is named model in flyer.BR, though the value is stored in the
        // summary field.
        if (variableId == flyer.BR.model) {
            setSummary((EmptyModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in any of the six observables is handled the same way: everything is
            // rebound.
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before reading, so a change during this pass marks the binding
            // dirty again.
            dirtyFlags = 0L;
        }
        EmptyModel model = summary;
        ObservableBoolean isVisible = model != null ? model.isVisible() : null;
        ObservableInt image = model != null ? model.getImageResource() : null;
        ObservableField<String> title = model != null ? model.getTitle() : null;
        ObservableField<String> subTitle = model != null ? model.getSubTitle() : null;
        ObservableField<String> info = model != null ? model.getInfo() : null;
        ObservableField<String> buttonText = model != null ? model.getButtonText() : null;
        // Each observable is registered again, or null to drop the old one. This keeps slots 0 to
        // 5 matched to the current model's fields, so replacing the model stops updates from the
        // old one.
        updateRegistration(0, isVisible);
        updateRegistration(1, image);
        updateRegistration(2, title);
        updateRegistration(3, subTitle);
        updateRegistration(4, info);
        updateRegistration(5, buttonText);
        // A missing model or flag counts as hidden.
        ViewAdapters.applyVisibilityCondition(ratingContainer, isVisible != null && isVisible.get(), null);
        // Zero means no image resource; in that case the icon keeps its previous drawable instead
        // of being cleared.
        if (image != null && image.get() != 0) {
            ratingIcon.setImageResource(image.get());
        }
        // When the model or the field is missing, null is passed on as the text.
        TextViewBindingAdapter.setText(ratingText, title != null ? title.get() : null);
        TextViewBindingAdapter.setText(ratingCountText, subTitle != null ? subTitle.get() : null);
        TextViewBindingAdapter.setText(ratingLabel, info != null ? info.get() : null);
        TextViewBindingAdapter.setText(btStore, buttonText != null ? buttonText.get() : null);
    }
}
