/*
 * Binds a list screen made of a coordinator layout, an included toolbar, an included progress
 * layout and a recycler view, and passes the list model's loading flag to the progress binding.
 * Setters and change callbacks only set bits in dirtyFlags under the object lock and then request
 * a rebind. executeBindings later takes a snapshot of those bits, clears them, re-reads the
 * loading observable when one of its inputs changed, and then runs the pending bindings of both
 * included layouts. invalidateAll also invalidates both children, so a full refresh reaches the
 * whole include tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melrinix.EvreToViewModel;
import app.resources.BR;
import app.resources.ViewIds;
import app.shared.SharedLayoutIds;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;

public class ListScreenBinding3 extends RecyclerListBinding2 {

    /**
     * Filled in the static block: the root, at slot 0, holds the toolbar include at binding slot 1
     * and the progress include at slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Gives the recycler view, found by its id, binding slot 3.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 comes from local field 0, bit 2 from the loading observable (local field 1), bit 4
     * from setListModel and bit 8 from invalidateAll.
     */
    private long dirtyFlags;
    private final ProgressBinding progressBinding;

    public ListScreenBinding3(DataBindingComponent component, View view) {
        // mapBindings fills a four-slot array from the view tree: 0 is the coordinator root, 1 the
        // toolbar, 2 the progress include and 3 the recycler view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListScreenBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the number of locally observed fields, which matches the ids 0 and 1 that
        // onFieldChange handles.
        super(component, view, 2, (CoordinatorLayout) bindings[0], (RecyclerView) bindings[3], (ToolbarScreenBinding) bindings[1]);
        // All bits start set, but invalidateAll below replaces them with the single full-refresh
        // bit 8.
        this.dirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        ProgressBinding progressBinding2 = (ProgressBinding) bindings[2];
        this.progressBinding = progressBinding2;
        // Both includes are registered as contained bindings so they are tied to this binding's
        // rebinds.
        setContainedBinding(progressBinding2);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing. Bit 8 falls inside mask 14 in executeBindings, so
            // the loading flag is read again on the next pass.
            this.dirtyFlags = 8;
        }
        this.toolbar.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own pending bits are checked first. Then each included binding is asked, so pending
            // work in either child also counts.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only listModel is accepted. Any other id returns false, which tells the caller that this
        // layout has no such variable.
        if (BR.listModel == variableId) {
            setListModel((EvreToViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 1 is the loading ObservableBoolean registered in executeBindings. Field 0
        // goes to onChangeProgressState, and any other id reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeToolbarState((ObservableBoolean) obj, fieldId);
        }
        return onChangeProgressState((ToolbarScreenBinding) obj, fieldId);
    }

    private boolean onChangeProgressState(ToolbarScreenBinding incList, int fieldId) {
        // Only whole-object notifications (BR._all) mark this binding dirty. A specific property
        // id returns false and leaves the bits alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarState(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 2 is inside mask 14, so a toggle of the loading flag alone is enough to push
                // the new value to the progress binding.
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListModel(EvreToViewModel listModel2) {
        this.listModel = listModel2;
        synchronized (this) {
            // Bit 4 is inside mask 14, so a new model causes its loading observable to be fetched
            // and registered again.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean isLoading;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and requests another rebind instead of being wiped out.
            this.dirtyFlags = 0;
        }
        EvreToViewModel listModel2 = this.listModel;
        // 14 = 2 | 4 | 8, covering a loading toggle, a replaced model and a full refresh. Bit 1 on
        // its own does not re-read the model.
        if ((dirtyFlags2 & 14) != 0) {
            ObservableBoolean isLoading2 = listModel2 != null ? listModel2.getLoading() : null;
            // This points local field 1 at the current model's observable, so later toggles return
            // through onFieldChange as field 1 and set bit 2.
            updateRegistration(1, isLoading2);
            // A null model or a null observable gives false, so the progress binding is told that
            // nothing is loading.
            isLoading = isLoading2 != null ? isLoading2.get() : false;
        } else {
            isLoading = false;
        }
        if ((dirtyFlags2 & 14) != 0) {
            this.progressBinding.setLoading(isLoading);
        }
        // The children run after setLoading so that the progress include binds the value just
        // assigned.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.progressBinding);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_toolbar", "layout_progress_databinding"}, new int[]{1, 2}, new int[]{SharedLayoutIds.view_toolbar, SharedLayoutIds.layout_progress_databinding});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds.recyclerView, 3);
    }
}
