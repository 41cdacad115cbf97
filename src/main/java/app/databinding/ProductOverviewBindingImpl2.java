/*
 * Binds the product overview screen to a view model and to an overview state object. Three
 * included layouts become child bindings: a toolbar, an empty view and an error container. This
 * class forwards invalidation, pending checks, the lifecycle owner and execution to each of them.
 * LiveData values are registered in observer slots, and each change raises one bit in a nine-bit
 * mask. executeBindings reads only the sources whose bits are set. It then updates filter-row and
 * divider visibility, the title text and its visibility, and the footer items, and runs the child
 * bindings last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.search5.SearchViewModel;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.TextVisibilityBinding;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel;

import java.util.List;

public class ProductOverviewBindingImpl2 extends ProductOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for all 10 binding slots; includes are registered per parent
        // index.
        sIncludes =  new ViewDataBinding.IncludedLayouts(10);
        // Under the root, at index 0, the toolbar layout fills slot 4 and the error container
        // fills slot 6.
        sIncludes.setIncludes(0
            , new String[] {"view_toolbar", "view_error_message_container"}
            , new int[] {4, 6}
            , new int[] {ResourceIds.ResourceIdsFirst.viewToolbar, ResourceIds.ResourceIdsFirst.viewErrorMessageContainer});
        // Under the relative layout at index 3, the empty layout fills slot 5.
        sIncludes.setIncludes(3
            , new String[] {"view_empty"}
            , new int[] {5}
            , new int[] {ResourceIds2.LayoutIds.viewEmpty});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 7 to 9.
        sViewsWithIds.put(ResourceIds.ViewIds.scrollView, 7);
        sViewsWithIds.put(ResourceIds.ViewIds.composeView, 8);
        sViewsWithIds.put(ResourceIds.ViewIds.recyclerView, 9);
    }
    // views
    @NonNull
    private final TextVisibilityBinding textBinding;

    public ProductOverviewBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 4 to 6 hold child bindings, and the rest hold plain views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProductOverviewBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observer slots, one for each localFieldId handled in onFieldChange.
        super(bindingComponent, root, 6
            , (CoordinatorLayout) bindings[0]
            , null
            , (ComposeView) bindings[8]
            , (NestedScrollView) bindings[7]
            , null
            , (LinearLayoutCompat) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[9]
            , (ToolbarScreenBinding) bindings[4]
            , (View) bindings[1]
            , (ListItemBinding) bindings[6]
            );
        this.coordinatorLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        this.textBinding = (TextVisibilityBinding) bindings[5];
        // Registering the child as contained ties its rebinds to this binding.
        this.setContainedBinding(this.textBinding);
        this.contentContainer.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.divider.setTag(null);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is the full-invalidate bit. Every mask tested in executeBindings (0x148,
            // 0x1a2, 0x182, 0x180, 0x1a0) includes it, so every output is rewritten.
            dirtyFlags = 0x100L;
        }
        // Child bindings keep separate masks, so each one is invalidated explicitly.
        toolbarBinding.invalidateAll();
        textBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this mask or any child's mask is nonzero.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (textBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProductOverviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 reaches the toolbar visibility, title and empty-items masks, but not 0x148. A
            // new view model therefore does not reread hasFilters.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(ResourceIds.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData in a binding is observed only while a lifecycle owner is set. Forwarding the
        // owner lets each child observe its own LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.textBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((ProductOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Example: when the
        // LiveData in slot 5 emits, case 5 raises 0x20, and the next pass refreshes only the
        // footer block gated by 0x1a0.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeFilterState((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbarState((HeaderBinding) object, fieldId);
            case 3 :
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeEmptyModel((ListItemBinding) object, fieldId);
            case 5 :
                return onChangeMessages((LiveData<List<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarModel(ToolbarScreenBinding ToolbarModel, int fieldId) {
        // Only the catch-all field id counts; any other id returns false and raises no bit.
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterState(LiveData<Boolean> FilterState, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    // Bit 0x2 is part of mask 0x182, so a change here refreshes the title
                    // visibility.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarState(HeaderBinding ToolbarState, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<Boolean> LoadingState, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    // Bit 0x8 is part of mask 0x148, so a change here refreshes the filter row and
                    // divider.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyModel(ListItemBinding EmptyModel, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessages(LiveData<List<String>> Messages, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                    // Bit 0x20 is part of mask 0x1a0, so a change here refreshes the footer items.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock so emissions during this pass set bits for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean filterOverviewViewModelHasFiltersGetValue = false;
        Boolean viewModelToolbarVisibleGetValue = null;
        LiveData<List<String>> viewModelEmptyItems = null;
        ProductOverviewViewModel viewModel = this.viewModel;
        boolean viewModelEmptyItemsIsNotEmptyItem = false;
        LiveData<Boolean> viewModelToolbarVisible = null;
        String viewModelToolbarTitle = null;
        List<String> viewModelEmptyItemsToValue = null;
        SearchViewModel overviewViewModel = this.overviewState;
        LiveData<Boolean> filterOverviewViewModelHasFilters = null;

        // Entered on 0x8 (hasFilters emitted), 0x40 or 0x100.
        if ((dirtyFlags & 0x148L) != 0) {
                if (overviewViewModel != null) {
                    // read overviewState.hasFilters
                    filterOverviewViewModelHasFilters = overviewViewModel.getHasFilters();
                }
                // Slot 3 is re-registered every time, so a new overview state's LiveData replaces
                // the old one; passing null releases the slot.
                updateLiveDataRegistration(3, filterOverviewViewModelHasFilters);

                // read overviewState.hasFilters.getValue()
                filterOverviewViewModelHasFiltersGetValue = ViewDataBinding.safeUnbox(filterOverviewViewModelHasFilters != null ? filterOverviewViewModelHasFilters.getValue() : null);
        }
        // Outer gate for everything read from the view model. 0x1a2 is the union of the inner
        // masks 0x182, 0x180 and 0x1a0.
        if ((dirtyFlags & 0x1a2L) != 0) {

            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarVisible
                        viewModelToolbarVisible = viewModel.getToolbarVisible();
                    }
                    // Slot 1 is re-registered so the current view model's visibility LiveData is
                    // the one observed.
                    updateLiveDataRegistration(1, viewModelToolbarVisible);

                    if (viewModelToolbarVisible != null) {
                        // read viewModel.toolbarVisible.getValue()
                        viewModelToolbarVisibleGetValue = viewModelToolbarVisible.getValue();
                    }
            }
            // The title is a plain value, not LiveData, so it refreshes only on a new view model
            // or a full invalidation.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.getToolbarTitle();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyItems
                        viewModelEmptyItems = viewModel.getEmptyItems();
                    }
                    // Slot 5 tracks the current view model's list; with a null view model the slot
                    // is released.
                    updateLiveDataRegistration(5, viewModelEmptyItems);

                    // Example: an emitted list of two strings gives size 2, so the flag is true; a
                    // null or empty list leaves it false.
                    if (viewModelEmptyItems != null) {
                        // read viewModel.emptyItems.getValue()
                        viewModelEmptyItemsToValue = viewModelEmptyItems.getValue();
                    }

                // read viewModel.emptyItems.getValue() is not empty
                viewModelEmptyItemsIsNotEmptyItem = viewModelEmptyItemsToValue != null && viewModelEmptyItemsToValue.size() > 0;
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // One boolean drives both views, so they always share the same visibility condition.
            ViewAdapters.applyVisibilityCondition(this.toolbarContainer, filterOverviewViewModelHasFiltersGetValue, null);
            ViewAdapters.applyVisibilityCondition(this.divider, filterOverviewViewModelHasFiltersGetValue, null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.textBinding.setText(viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Passed as is, so a LiveData without a value hands null to setVisible.
            this.textBinding.setVisible(viewModelToolbarVisibleGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.footerBinding.setItems(viewModelEmptyItemsToValue);
            // The footer root's visibility follows whether the list has at least one item.
            ViewAdapters.applyVisibility(this.footerBinding.getRoot(), viewModelEmptyItemsIsNotEmptyItem);
        }
        // Children run after this binding has pushed values into them, so they apply this pass's
        // values.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(textBinding);
        executeBindingsOn(footerBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): viewModel.toolbarVisible
        flag 2 (0x4L): headerBinding
        flag 3 (0x8L): overviewState.hasFilters
        flag 4 (0x10L): footerBinding
        flag 5 (0x20L): viewModel.emptyItems
        flag 6 (0x40L): overviewState
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
