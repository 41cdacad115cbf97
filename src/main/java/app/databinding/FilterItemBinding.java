/*
 * Binds one filter row. setFilter stores a FilterModel and marks it dirty, and executeBindings
 * later writes the model's name into the row's text view. Dirty bits live in mDirtyFlags under the
 * object's lock: 0x1 means the filter changed and 0x2 means a full refresh, so any pass that sees
 * either bit refreshes the text. The icon and option list are only looked up and exposed; this
 * class never writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ViewIds;
import com.velvevex.eci.service.viewstatemodel.FilterModel;

public class FilterItemBinding extends FilterBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get slots 2 and 3. Slots 0 and 1, the root container and the text
        // view, are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.filterIcon, 2);
        sViewsWithIds.put(ViewIds.optionList, 3);
    }
    /**
     * The constructor calls invalidateAll, which replaces this all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setFilter(FilterModel Filter) {
        this.filterModel = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.filter == variableId) {
            // A variable of the wrong type throws ClassCastException here. An unknown id leaves
            // the state untouched and returns false.
            setFilter((FilterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setFilter that races with this
            // pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FilterModel filter = this.filterModel;
        long filterFlags = dirtyFlags & 0x3L;
        // Example: a filter named Color shows Color. A null filter yields null, which clears the
        // label instead of throwing.
        String filterName = filterFlags != 0L && filter != null ? filter.getName() : null;
        if (filterFlags != 0L) {
            TextViewBindingAdapter.setText(this.text, filterName);
        }
    }
}
