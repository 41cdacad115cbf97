/*
 * Binds a Dimension to a layout holding a ChipGroup and two text views. setViewModel and changes
 * to the Dimension's isEnabled observable set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, then pushes text and visibility to the views.
 * Both text views get the Dimension's text. The enabled flag decides which view gets a true
 * visibility condition, and the two always get opposite conditions.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.product.model.Dimension;
import app.resource.ids.BindingVariableIds;
import app.resource.ids.ChildViewIds;
import app.ui.binding4.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;

public class ChipGroupBindingImpl extends ChipGroupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the ChipGroup is found by id, at index 3. The root (0) and the two text views (1,
        // 2) are reached through their binding tags.
        sViewsWithIds.put(ChildViewIds.chipGroup, 3);
    }

    /**
     * Bit 0x1 means the isEnabled observable changed, 0x2 means a new view model, 0x4 means
     * invalidateAll. Zero means nothing is pending.
     */
    private long mDirtyFlags;

    private final AppCompatTextView primaryText;
    private final AppCompatTextView secondaryText;

    public ChipGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views into an array whose indices must match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChipGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, reserved for the isEnabled observable that
        // executeBindings registers.
        super(bindingComponent, root, 1, (ChipGroup) bindings[3]
                , (LinearLayout) bindings[0]);
        // Starts with all bits set; invalidateAll right after narrows this to 0x4, so the first
        // pass binds everything.
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings used to locate the view.
        this.container.setTag(null);
        this.primaryText = (AppCompatTextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (AppCompatTextView) bindings[2];
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is left unhandled and reported with false. A non-Dimension value
        // for viewModel fails the cast.
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((Dimension) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLabel((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableBoolean isEnabled, int fieldId) {
        // Only a whole-object notification (BindingVariableIds.all) marks the binding dirty; any
        // other field id is ignored and returns false.
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setViewModel(Dimension viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // The views are not touched here; they change when the requested rebind runs
        // executeBindings.
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reads and clears the flags under the lock. A change that arrives during binding then
        // sets fresh bits and is handled in a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String viewModelLabel = null;
        Dimension viewModel = this.viewModel;
        boolean viewModelIsEnabledEnabledInv = false;
        ObservableBoolean viewModelIsEnabled = null;
        boolean viewModelIsEnabledEnabled = false;
        if ((dirtyFlags & 7L) != 0) {
            // The label depends only on the view model, so an isEnabled change alone (0x1) skips
            // it, and the texts below are left as they are.
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    viewModelLabel = viewModel.getText();
                }
            }
            if (viewModel != null) {
                viewModelIsEnabled = viewModel.isEnabled();
            }
            // Moves the slot-0 listener to the current observable; a null view model passes null,
            // so nothing is observed.
            updateRegistration(0, viewModelIsEnabled);
            if (viewModelIsEnabled != null) {
                viewModelIsEnabledEnabled = viewModelIsEnabled.get();
            }
            // Example: isEnabled true gives secondaryText the condition true and primaryText
            // false. A null view model or observable reads as false, so primaryText gets true.
            viewModelIsEnabledEnabledInv = (viewModelIsEnabledEnabled) ^ true;
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, viewModelLabel);
            TextViewBindingAdapter.setText(this.secondaryText, viewModelLabel);
        }
        if ((dirtyFlags & 7L) != 0) {
            ViewAdapters.applyVisibilityCondition(this.primaryText, viewModelIsEnabledEnabledInv, null);
            ViewAdapters.applyVisibilityCondition(this.secondaryText, viewModelIsEnabledEnabled, null);
        }
    }
}
