/*
 * Binds a list of energy labels into the root view group. setEnergyLabels stores the list and
 * marks the binding dirty, and the next executeBindings pass hands the list to
 * ViewUtils.addEnergyLabels with the root as container. The dirty flag, read and written under
 * this binding's own lock, is what hasPendingBindings reports.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.view.ViewUtils;

import com.velvevex.mobile.model.local.product.EnergyLabelModel;

import java.util.List;

/**
 * Binding of layout_variant_energy_labels, written plainly: the chosen variant's energy labels, one
 * label item each, in the root.
 */
public class BadgeView extends ViewDataBinding {
    @Nullable private List<EnergyLabelModel> energyLabels;
    /**
     * Starts true, so the first binding pass runs even if no list has been set.
     */
    private boolean dirty = true;

    public BadgeView(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public void setEnergyLabels(@Nullable List<EnergyLabelModel> energyLabels) {
        this.energyLabels = energyLabels;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // The root must be a ViewGroup, or this cast throws when bindings run; the list passed may
        // be null.
        ViewUtils.addEnergyLabels((ViewGroup) getRoot(), energyLabels, null, 0);
    }
}
