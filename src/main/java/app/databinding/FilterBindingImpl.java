/*
 * Concrete binding for the filter row. It writes the model's name into the title text and widens
 * the close button's touch area. setFilter and invalidateAll only raise bits in a two-bit mask and
 * request a rebind. Later, executeBindings copies and clears that mask under the object's lock and
 * updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.view.ViewUtils;
import app.resources.ResourceIds;

import com.velvevex.eci.service.viewstatemodel.FilterModel;

public class FilterBindingImpl extends FilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The filter list is the only view found by id, and mapBindings puts it at index 3 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.filterList, 3);
    }

    public FilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, covering indices 0 to 3 that the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots are requested, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        // The layout's mapping tags are cleared once the views have been captured.
        this.root.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Forces a first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidate bit. Example: with a mask of 0x2, the test 0x2 & 0x3 is
            // nonzero, so the name is written, and 0x2 & 0x2 is nonzero, so the touch area is
            // widened.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked, since it registers no contained bindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFilter(@Nullable FilterModel filterModel) {
        this.mFilter = filterModel;
        synchronized(this) {
            // Only bit 0x1 is raised. The next pass therefore rewrites the name (0x1 & 0x3) but
            // skips the touch-area step (0x1 & 0x2 is 0).
            dirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the filter variable changed.
        notifyPropertyChanged(ResourceIds.BR.filter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (com.velvevex.mobile.model.BR.filter == variableId) {
            setFilter((FilterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and reset under the lock, so bits raised while views are updated
            // land in the next pass instead of being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterModel filterModel = this.mFilter;
        String filterModelNameText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the name stays null, and the title text is set to null.
                if (filterModel != null) {
                    // read filter.getName()
                    filterModelNameText = filterModel.getName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Gated on the full-invalidate bit alone, so a setFilter call by itself does not
            // repeat this step.
            ViewUtils.expandTouchArea(this.closeButton, 8.0f);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setText(filterModelNameText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): null
    flag mapping end*/
}
