/*
 * Keeps one product button and a dirty flag guarded by the instance lock. setButton and
 * invalidateAll set the flag and request a rebind. executeBindings clears the flag, registers the
 * button's visibility, enabled and text-resource observables under local ids 0 to 2 so their
 * changes reach onFieldChange, then copies their values onto the root and the text view.
 * setVariable takes no variable, so the button arrives only through setButton.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.productbutton.ProductButton;
import app.ui.binding4.TextViewBindings;

/**
 * Binding of view_primary_button_with_image_centered, written plainly (no data binding compiler
 * runs): the product button's translated text, its visibility and whether it is enabled. The
 * screen that includes it handles the click on the root.
 */
public class PrimaryButtonBinding extends ViewDataBinding {
    @NonNull public final TextView buttonText;
    @Nullable private ProductButton button;
    private boolean dirty = true;

    public PrimaryButtonBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // The last argument is the count of local observables, matching the three ids registered
        // in executeBindings.
        super(bindingComponent, root, 3);
        buttonText = root.findViewById(com.velvevex.mobile.app.R.id.button_text);
        root.setTag(null);
        setRootTag(root);
    }

    public void setButton(@Nullable ProductButton button) {
        this.button = button;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0-2: visibility, isEnabled, textResource; any change rebinds.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag clears before the null check, so with no button nothing stays pending and
            // the views keep what they showed.
            dirty = false;
        }
        final ProductButton model = button;
        if (model == null) {
            return;
        }
        updateRegistration(0, model.getVisibility());
        updateRegistration(1, model.isEnabled());
        updateRegistration(2, model.getTextResource());
        Integer visibility = model.getVisibility().get();
        // A null visibility value shows the root.
        getRoot().setVisibility(visibility == null ? View.VISIBLE : visibility);
        getRoot().setEnabled(model.isEnabled().get());
        buttonText.setText(model.getDynamicText());
        TextViewBindings.setTextResource(buttonText, model.getTextResource().get(), null, null, null);
    }
}
