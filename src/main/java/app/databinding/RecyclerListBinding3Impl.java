/*
 * Builds the concrete binding for a screen with a list and an included toolbar. It maps the root
 * view tree once into three slots and hands them to the superclass. Every invalidate, pending
 * check and rebind is then forwarded to the toolbar's nested binding. Its own state is one
 * dirty-flag word guarded by the instance lock, and the view model variable is stored but feeds no
 * expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ToolbarScreenBinding;

/**
 * Binding of fragment_product_content: slot 0 the root, slot 1 the toolbar include, slot 2 the
 * list found by id. No expressions; the toolbar include runs its own bindings.
 */
public class RecyclerListBinding3Impl extends RecyclerListBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{app.ui.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recyclerView, 2);
    }

    private long mDirtyFlags;

    public RecyclerListBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root tree once and fills an array of three in slot order, so the
        // casts in the private constructor depend on the slot numbers set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2],
                (ToolbarScreenBinding) bindings[1]);
        // -1 marks every bit dirty until invalidateAll narrows it to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Links the toolbar binding as a child of this one, so it is tied to this binding rather
        // than standing alone.
        setContainedBinding(this.listBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; bit 0x1 is set only by onFieldChange.
            this.mDirtyFlags = 0x2L;
        }
        this.listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar counts too, so a parent with no dirty bits can still
        // report true.
        return this.listBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // The field is assigned directly, with no dirty bit and no rebind request, so a new
            // view model alone changes nothing on screen.
            this.viewModel = (app.product2.ProductDetailViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single observed field declared by the count of 1 in the
        // constructor; only a change of all its properties marks it dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because no expression in this layout
            // depends on them; only the toolbar's pending bindings then run.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.listBinding);
    }
}
