/*
 * Keeps the choose-a-store hint in step with a RegionalizationModel made of two observables.
 * setModel, or a change in either observable, marks the binding dirty and requests a rebind.
 * executeBindings registers both again in slots 0 and 1, then sets the container's visibility and
 * the hint's text.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.preview.RegionalizationModel;
import app.ui.binding4.ViewAdapters;

/** Binds a RegionalizationModel: the hint shows its text while isVisible. */
public class LayoutToolbarRegionalizationHintBinding extends DownloadAllButtonsBinding {
    /**
     * Only this subclass holds the hint's text view; the base exposes just the container.
     */
    private final TextView hintText;
    private long dirtyFlags = -1L;

    public LayoutToolbarRegionalizationHintBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the container, 1 the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutToolbarRegionalizationHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each observable.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0]);
        this.clRegionalizationHint.setTag(null);
        this.hintText = (TextView) bindings[1];
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable RegionalizationModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == flyer.BR.model) {
            setModel((RegionalizationModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // A change in either observable rebinds both views.
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The model is read once into a local so both observables come from the same model.
        RegionalizationModel current = model;
        ObservableBoolean isVisible = current != null ? current.isVisible() : null;
        ObservableField<String> text = current != null ? current.getText() : null;
        updateRegistration(0, isVisible);
        updateRegistration(1, text);
        // The hint stays hidden unless the flag exists and is true.
        ViewAdapters.applyVisibilityCondition(clRegionalizationHint, isVisible != null && isVisible.get(), null);
        // When the model or the text field is missing, null is passed on as the text.
        TextViewBindingAdapter.setText(hintText, text != null ? text.get() : null);
    }
}
