/*
 * Binds a list view model to a swipe-refresh screen with a scroll view, an empty-state include and
 * a progress include. Two LiveData values of the model are observed, a loading flag and a list of
 * error messages, and each has its own dirty bit. A loading change updates the progress include
 * and hides the scroll view while loading. An error change passes the messages to the empty-state
 * include and shows it only when the list is non-empty. Both includes run their own bindings at
 * the end of each pass, and invalidation, pending checks and lifecycle owner are passed down to
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.cart.hint.OffersAndShopViewModel;
import app.common.Layouts;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.LayoutProgressDatabindingBinding;
import app.ui.binding4.ViewAdapters;
import app.ui.binding4.ListItemBinding;

public class SwipeListBinding extends CampaignListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the six binding slots that mapBindings() fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both includes sit inside slot 1, the FrameLayout container; their bindings go to slots 3
        // and 4, in the order of the layout names.
        sIncludes.setIncludes(
            1
            , new String[] {"view_error_message_container", "layout_progress_databinding"}
            , new int[] {3, 4}
            , new int[] {Layouts.view_error_message_container, Layouts.layout_progress_databinding});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has an id but no expression, so it gets slot 5 by id.
        sViewsWithIds.put(ViewIds.recyclerViewId, 5);
    }
    private final LayoutProgressDatabindingBinding progressBinding;

    public SwipeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwipeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches ids 0 to 2 in onFieldChange(). Id 1 is the emptyState include.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            , (ListItemBinding) bindings[3]
            );
        // Clears the lookup tags on the views found by tag; the RecyclerView found by id keeps its
        // tag.
        this.listContainer.setTag(null);
        // The progress include is not in the base class, so this class keeps it privately from
        // slot 4.
        this.progressBinding = (LayoutProgressDatabindingBinding) bindings[4];
        // Makes the include a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(progressBinding);
        this.scrollView.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(emptyState);
        setRootTag(root);
        // Runs after both includes are registered, because invalidateAll() also invalidates them.
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, which all three masks in executeBindings() include.
            dirtyFlags = 16;
        }
        // The includes are invalidated too, so a full refresh also redraws their contents.
        emptyState.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either include has work queued.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 gets the loading LiveData registered in slot 0 during executeBindings().
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) variable, variableId);
            case 1 :
                return onErrorChanged((ListItemBinding) variable, variableId);
            case 2 :
                // Case 2 gets the error-messages LiveData from slot 2; it is an unchecked LiveData
                // cast.
                return onItemsChanged((LiveData) variable, variableId);
        }
        return false;
    }
    /**
     * A LiveData observer reports its changes with BR._all, and that is the only id this method
     * accepts.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> listModelLoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(ListItemBinding errorContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(LiveData<List<String>> listModelErrorMessages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListModel(OffersAndShopViewModel listModel) {
        this.listModel = listModel;
        synchronized(this) {
            // 0x8 lies in every mask, so a new model rereads both LiveData values and re-registers
            // them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset in one locked step; changes that arrive during the pass set
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewVisibilityScrollViewBooleanFalseViewGONEViewVISIBLE = false;
        LiveData<List<String>> listModelErrorMessages = null;
        androidx.lifecycle.MutableLiveData<Boolean> listModelLoadingFlag = null;
        boolean viewVisibilityViewBooleanErrorMessagesSize0 = false;
        List<String> listModelErrorMessagesGet = null;
        boolean LoadingJavaLangBooleanTrue = false;
        OffersAndShopViewModel listModel = this.listModel;
        Boolean listModelLoadingFlagGet = null;
    
        // Example: a loading change alone gives dirtyFlags 0x1, so 0x1d and 0x19 match and 0x1c
        // does not; the error list is left unread.
        if ((dirtyFlags & 0x1dL) != 0) {
            if((dirtyFlags & 0x19L) != 0) {

                    if (listModel != null) {
                        // read listModel.loadingFlag
                        listModelLoadingFlag = listModel.getLoadingState();
                    }
                // Slot 0 here matches case 0 in onFieldChange().
                updateLiveDataRegistration(0, listModelLoadingFlag);


                if (listModelLoadingFlag != null) {
                    // read listModel.loadingFlag.get()
                    listModelLoadingFlagGet = listModelLoadingFlag.getValue();
                }


                // read !listModel.loadingFlag.get()
                LoadingJavaLangBooleanTrue = !ViewDataBinding.safeUnbox(listModelLoadingFlagGet);
                viewVisibilityScrollViewBooleanFalseViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(LoadingJavaLangBooleanTrue);
            }
            if((dirtyFlags & 0x1cL) != 0) {

                    if (listModel != null) {
                        // read listModel.errorMessages
                        listModelErrorMessages = listModel.getErrorMessages();
                    }
                // Slot 2 here matches case 2 in onFieldChange().
                updateLiveDataRegistration(2, listModelErrorMessages);


                if (listModelErrorMessages != null) {
                    // read listModel.errorMessages.get()
                    listModelErrorMessagesGet = listModelErrorMessages.getValue();
                }
                // read listModel.errorMessages.get().size() > 0
                viewVisibilityViewBooleanErrorMessagesSize0 = listModelErrorMessagesGet != null && listModelErrorMessagesGet.size() > 0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // The raw, possibly null Boolean is passed on; the progress include does its own
            // unboxing.
            this.progressBinding.setLoading(listModelLoadingFlagGet);
            ViewAdapters.applyVisibilityCondition(this.scrollView, viewVisibilityScrollViewBooleanFalseViewGONEViewVISIBLE, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Hands the list to the include; the include's own pass renders it.
            this.emptyState.setItems(listModelErrorMessagesGet);
            ViewAdapters.applyVisibility(this.emptyState.getRoot(), viewVisibilityViewBooleanErrorMessagesSize0);
        }
        // These run on every pass whatever the flags are, so values set on the includes above
        // reach their views in the same frame.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }
    /* flag mapping
        flag 0 (0x1L): listModel.loadingFlag
        flag 1 (0x2L): emptyState
        flag 2 (0x4L): listModel.errorMessages
        flag 3 (0x8L): listModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only listModel is accepted; any other id returns false so the caller knows this layout
        // lacks that variable.
        if (BR.listModel == variableId) {
            setListModel((OffersAndShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
