/*
 * Abstract base for the energy label item binding. It holds the label model in a protected field,
 * exposes a getter and leaves the setter to the subclass. inflate creates the binding for the item
 * layout through the data binding library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.EnergyLabelModel;

import resources.PriceLayoutIds;

/** Base of the binding of item_energy_label, one energy label of a product card. */
public abstract class EnergyLabelProductItemBinding extends ViewDataBinding {
    /**
     * Starts null; getEnergyLabelModelData returns whatever is stored here, null included.
     */
    protected EnergyLabelModel mEnergyLabelModelData;

    protected EnergyLabelProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnergyLabelModelData(EnergyLabelModel energyLabelModelData);

    public EnergyLabelModel getEnergyLabelModelData() {
        return mEnergyLabelModelData;
    }

    public static EnergyLabelProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The explicit type argument makes inflateInternal return this base type, created with the
        // default component.
        return ViewDataBinding.<EnergyLabelProductItemBinding>inflateInternal(inflater, PriceLayoutIds.item_energy_label,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
