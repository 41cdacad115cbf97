/*
 * Binds the more-menu list screen to a MoreViewModel. Its one data-driven value is a loading flag
 * passed to an included progress layout. A change to the flag, a new view model or invalidateAll
 * sets bit 0x2, 0x4 or 0x8 and requests a rebind. executeBindings reads the flag whenever any of
 * those bits is set, then applies pending changes in the included toolbar and progress bindings.
 * Both included bindings are invalidated, checked for pending work and given the lifecycle owner
 * along with this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.ResourceIds2;
import app.ui.ActionIds;
import app.ui.BR;

public class RecyclerProgressBinding extends RecyclerScreenBinding {   
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) holds two includes: view_toolbar into slot 2 and
        // layout_progress_databinding into slot 3. The recycler is found by id into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 2 }, new int[] { ResourceIds2.LayoutIds.view_toolbar });
        sIncludes.setIncludes(1, new String[] { "layout_progress_databinding" }, new int[] { 3 }, new int[] { ResourceIds2.LayoutIds.layout_progress_databinding });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ActionIds.recycler_view, 4);
    }
    private long mDirtyFlags = -1L;
    /**
     * The base class does not expose this binding. It is held here so invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings can reach it.
     */
    private final app.ui.binding4.ProgressBinding progressLayout;

    public RecyclerProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of observed local fields, ids 0 and 1 as in onFieldChange.
        // Slot 1 becomes the frame container and slot 0 the empty container.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1], (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4], (app.ui.binding4.ToolbarScreenBinding) bindings[2]
            );
        this.frameContainer.setTag(null);
        // This must be assigned before the invalidateAll call below, which invalidates
        // progressLayout.
        this.progressLayout = (app.ui.binding4.ProgressBinding) bindings[3];
        setContainedBinding(this.progressLayout);
        this.emptyContainer.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0xe mask, so a full refresh re-reads the loading flag.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in this binding or in either included binding counts as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((app.more.viewmodel.MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.ui.binding4.ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.ui.binding4.ToolbarScreenBinding toolbar, int fieldId) {
        // Only BR._all notifications set a dirty bit. The toolbar bit 0x1 alone does not trigger a
        // re-read of the loading flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(app.more.viewmodel.MoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch the loading observable from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelLoadingState = false;
        app.more.viewmodel.MoreViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoadingState_CallbackOnPropertyChanged = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xe covers loading (0x2), model (0x4) and full refresh (0x8). A null model or observable
        // yields false, which is passed on as not loading.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState_CallbackOnPropertyChanged = viewModel.getLoadingState();
                }
                // Moves local field 1 onto the current observable and drops any registration from
                // a previous model.
                updateRegistration(1, viewModelLoadingState_CallbackOnPropertyChanged);


                if (viewModelLoadingState_CallbackOnPropertyChanged != null) {
                    // read viewModel.loadingState.get()
                    viewModelLoadingState = viewModelLoadingState_CallbackOnPropertyChanged.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressLayout.setLoading(viewModelLoadingState);
        }


        // The toolbar and then the progress layout apply their own pending changes after this
        // binding.
        executeBindingsOn(toolbar);
        executeBindingsOn(progressLayout);
    }
}
