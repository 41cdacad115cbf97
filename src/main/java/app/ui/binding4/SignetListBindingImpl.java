/*
 * Binds a SignetListModel onto a layout of two included signet rows arranged by a Flow. It hides
 * the whole list when there are no signets, limits the Flow's items per row, and gives each row
 * its own SignetModel. Both rows are child bindings, so invalidation, pending checks and the
 * lifecycle owner are passed on to them. executeBindings pushes models into the rows and then runs
 * both children on every pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.local.product.SignetModel;

import resources.BindingIds;
import resources.LayoutIds;

public class SignetListBindingImpl extends SignetListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    // bit 0: first signet changed, bit 1: second signet changed, bit 2: list set, bit 3: full rebind
    private long dirtyFlags = -1;

    static {
        // Both includes use layout_signet under root index 0, and mapBindings places their
        // bindings in slots 2 and 3.
        String[] layouts = {"layout_signet", "layout_signet"};
        int[] layoutsIds = {2, 3};
        int[] defaultLayouts = {LayoutIds.layout_signet, LayoutIds.layout_signet};
        sIncludes.setIncludes(0, layouts, layoutsIds, defaultLayouts);
        sViewsWithIds = null;
    }

    public SignetListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the first row; an all-fields change sets bit 0 and requests a rebind.
     */
    private boolean onChangeFirstSignet(DataBindingBase model, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondSignet(DataBindingBase model, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, since this binding's pass is what
        // executes the children.
        if (firstSignetLayout.hasPendingBindings()) {
            return true;
        }
        if (secondSignetLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is bit 3. Both children are invalidated as well, so their own
            // passes reapply everything.
            dirtyFlags = 0x8L;
        }
        firstSignetLayout.invalidateAll();
        secondSignetLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeFirstSignet((DataBindingBase) object, fieldId);
        case 1:
            return onChangeSecondSignet((DataBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each row gets the same owner as the parent.
        this.firstSignetLayout.setLifecycleOwner(lifecycleOwner);
        this.secondSignetLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSignetList(SignetListModel signetList) {
        this.signetList = signetList;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.signetListModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignetListModel signetList = this.signetList;
        SignetModel firstSignet = null;
        boolean hasSignets = false;
        int maxSignetsPerRow = 0;
        SignetModel secondSignet = null;

        // Mask 0xc matches bit 2 (list set) or bit 3 (full rebind); child-change bits 0 and 1
        // alone skip this, since the list did not change. With a null list the defaults apply:
        // root hidden, both rows given a null model, and zero as the per-row limit.
        if ((dirtyFlags & 0xcL) != 0) {
            if (signetList != null) {
                firstSignet = signetList.getFirstSignet();
                secondSignet = signetList.getSecondSignet();
                hasSignets = signetList.getHasSignets();
                maxSignetsPerRow = signetList.getMaxSignetsPerRow();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapters.applyVisibilityCondition(this.rootLayout, hasSignets, null);
            // setModel marks the child dirty, and the executeBindingsOn calls below apply it in
            // this same pass. After setSignetList the flags are 0x4, and 0x4 & 0xc is non-zero, so
            // both rows get their models and rebind at once.
            this.firstSignetLayout.setModel(firstSignet);
            ViewBindings.setMaxElementsWrap(this.signetFlow, maxSignetsPerRow);
            this.secondSignetLayout.setModel(secondSignet);
        }
        // Runs on every pass, even when no list bit was set, so changes pending inside a child are
        // still applied.
        ViewDataBinding.executeBindingsOn(this.firstSignetLayout);
        ViewDataBinding.executeBindingsOn(this.secondSignetLayout);
    }

    /**
     * Local field count 2 covers the two child rows. bindings[0] is the root, [1] the Flow, and
     * [2] and [3] the included rows, which setContainedBinding attaches to this binding.
     */
    private SignetListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (DataBindingBase) bindings[2], (Flow) bindings[1],
                (DataBindingBase) bindings[3]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.firstSignetLayout);
        this.signetFlow.setTag(null);
        setContainedBinding(this.secondSignetLayout);
        setRootTag(root);
        invalidateAll();
    }
}
