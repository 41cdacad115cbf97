/*
 * Binds an EnergyLabelModel onto one text view, showing the efficiency class and, when present,
 * the label colour as background. A bit mask records pending work: setting the model sets bit 0x1
 * and invalidateAll resets the mask to 0x2, both followed by requestRebind. executeBindings later
 * takes and clears that mask under the object's lock before touching the view.
 */
package corebinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.EnergyLabelModel;

import databinding.EnergyLabelProductItemBinding;

/** Binding of item_energy_label: the label's efficiency class (1) on its background colour. */
public class ItemEnergyLabelBinding extends EnergyLabelProductItemBinding {
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final TextView classText;
    /**
     * The -1 start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemEnergyLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: slot 0 is the root and slot 1 the class text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemEnergyLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.classText = (TextView) bindings[1];
        this.classText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEnergyLabelModelData(EnergyLabelModel energyLabelModelData) {
        this.mEnergyLabelModelData = energyLabelModelData;
        synchronized (this) {
            // Bits are ORed, so a model set before the first bind turns 0x2 into 0x3, and one bind
            // handles both.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any earlier bits, since any nonzero mask triggers
            // a full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored; any EnergyLabelModel is accepted and any other type is
        // refused with false.
        if (variable instanceof EnergyLabelModel) {
            setEnergyLabelModelData((EnergyLabelModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock means a model set during this bind marks the
            // mask dirty again rather than being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        EnergyLabelModel model = mEnergyLabelModelData;
        // A null model leaves the text and background from the previous bind in place.
        if (flags != 0 && model != null) {
            classText.setText(model.getEnergyEfficiencyClass());
            Integer color = model.getLabelBackgroundColor();
            // A null colour likewise keeps whatever background the view already had.
            if (color != null) {
                classText.setBackgroundColor(color);
            }
        }
    }
}
