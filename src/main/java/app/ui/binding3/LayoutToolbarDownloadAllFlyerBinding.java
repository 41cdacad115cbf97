/*
 * Keeps the download-all bar in step with a DownloadAllModel made of three observables. setModel,
 * or a change in any observable, marks the binding dirty and requests a rebind. executeBindings
 * registers the observables again in slots 0 to 2, then sets the root's visibility and the
 * switch's text and checked state.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.preview.DownloadAllModel;
import app.ui.binding4.ViewAdapters;

/** Binds a DownloadAllModel: the bar shows while isVisible, the switch carries text and isCheckedPerDefault. */
public class LayoutToolbarDownloadAllFlyerBinding extends RegionalizationHintBinding {
    private long dirtyFlags = -1L;

    public LayoutToolbarDownloadAllFlyerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root container, 1 the switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutToolbarDownloadAllFlyerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each of the model's observables.
        super(bindingComponent, root, 3, (SwitchCompat) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.swDownloadAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable DownloadAllModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == flyer.BR.model) {
            setModel((DownloadAllModel) variable);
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
            // A change in any of the three observables leads to a full rebind.
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The model is read once into a local so all three observables come from the same model.
        DownloadAllModel current = model;
        ObservableBoolean isVisible = current != null ? current.isVisible() : null;
        ObservableField<String> text = current != null ? current.getText() : null;
        ObservableBoolean isChecked = current != null ? current.isCheckedPerDefault() : null;
        // Registering again on each pass moves the observers onto the current model's fields; null
        // drops them.
        updateRegistration(0, isVisible);
        updateRegistration(1, text);
        updateRegistration(2, isChecked);
        ViewAdapters.applyVisibilityCondition(getRoot(), isVisible != null && isVisible.get(), null);
        TextViewBindingAdapter.setText(swDownloadAll, text != null ? text.get() : null);
        // The checked state is set from the model on every pass and replaces whatever state the
        // switch had; it is checked only when the flag exists and is true.
        swDownloadAll.setChecked(isChecked != null && isChecked.get());
    }
}
