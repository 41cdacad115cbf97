package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.product.model.Option;

import com.google.android.material.chip.Chip;

/**
 * Binding of item_dimension_option, written plainly: one option of a variant dimension as a chip
 * with the option's text, checked while it is selected and enabled while it can be chosen.
 */
public class ItemDimensionOptionBinding extends ChipBinding {
    private boolean dirty = true;

    public ItemDimensionOptionBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2, root.findViewById(com.velvevex.mobile.app.R.id.chip), (RelativeLayout) root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable Option viewModel) {
        this.viewModel = viewModel;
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
        // The option's selected and enabled flags are observed: a change rebinds the chip.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        final Option option = viewModel;
        if (option == null) {
            return;
        }
        updateRegistration(0, option.isSelected());
        updateRegistration(1, option.isEnabled());
        chip.setText(option.getText());
        chip.setCheckable(true);
        chip.setChecked(option.isSelected().get());
        chip.setEnabled(option.isEnabled().get());
    }
}
