/*
 * Fills the energy label block from a ProductDetailModel: the root's visibility condition and the
 * container's entries come from the model's energy label list, while the title is a fixed string
 * resource. setEnergyLabel marks bit 0x1 and invalidateAll marks 0x2. executeBindings snapshots
 * and clears these bits under the lock and applies only the work they select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.ui.view.ViewUtils;
import app.productdetail.ProductDetailModel;
import app.resources.BR;
import resources.Strings;

import com.velvevex.mobile.model.local.product.EnergyLabelModel;

import java.util.List;

public class EnergyLabelBindingImpl extends EnergyLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public EnergyLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EnergyLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the title text and 2 the label container; three views in all.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.energyRoot.setTag(null);
        this.energyLabelContainer.setTag(null);
        this.energyLabelText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // rebind all the variables and request a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnergyLabel(@Nullable ProductDetailModel EnergyLabel) {
        this.mEnergyLabel = EnergyLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.energyLabelModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailModel energyLabel = mEnergyLabel;
        long textDirtyFlags = dirtyFlags & 0x2L;
        // The title depends on no variable, so it is resolved and applied only on a full
        // invalidation (bit 0x2); setEnergyLabel alone leaves it untouched.
        int energyLabelTitleRes = textDirtyFlags != 0 ? Strings.energyLabelTitle : 0;
        // Either bit selects the model-dependent work, so both a new model and a full rebind
        // refresh the list and the root's visibility.
        long energyLabelDirtyFlags = dirtyFlags & 0x3L;
        List<EnergyLabelModel> energyLabelEnergyLabelModels;
        boolean elementOne;
        if (energyLabelDirtyFlags != 0) {
            if (energyLabel != null) {
                // read energyLabel.energyLabelModels()
                energyLabelEnergyLabelModels = energyLabel.getEnergyLabelModels();
            } else {
                energyLabelEnergyLabelModels = null;
            }
            // The condition is false only for a non-null empty list: a null model or null list
            // gives true, as does a list with one or more entries.
            elementOne = !(energyLabelEnergyLabelModels != null ? energyLabelEnergyLabelModels.isEmpty() : false);
        } else {
            energyLabelEnergyLabelModels = null;
            elementOne = false;
        }
        if (energyLabelDirtyFlags != 0) {

            ViewAdapters.applyVisibilityCondition(this.energyRoot, elementOne, null);
            // Receives null when the model or its list is null; how the container then looks is
            // decided by ViewUtils.
            ViewUtils.addEnergyLabels(this.energyLabelContainer, energyLabelEnergyLabelModels, null, 0);
        }
        if (textDirtyFlags != 0) {

            TextViewBindings.setTextResource(this.energyLabelText, energyLabelTitleRes, null, null, null);
        }
    }
}
