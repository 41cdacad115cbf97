/*
 * Binds a LastSeenProductOverviewViewModel into a screen that includes four child bindings
 * (toolbar, error message container, empty view and blue button item) plus a recycler view. The
 * view model's LiveData values for empty state, edit state, error messages and header are
 * registered as local fields 2, 3, 5 and 6, so a change in any of them sets its dirty bit in
 * onFieldChange and schedules a rebind. executeBindings reads only the values whose bits are set,
 * pushes them into the children and views, then runs each child's pending bindings. Lifecycle
 * owner, invalidation and pending checks are forwarded to the four children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.button.BlueButtonModel;
import app.ui.binding4.ContainerItemBinding;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.TextVisibilityBinding;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import app.resources.BR;
import resources.Ids;
import widgets.LayoutIds;

import com.velvevex.eci.ui.product.overview.viewmodel.LastSeenProductOverviewViewModel;

import java.util.List;

public class LastSeenProductOverviewBindingImpl extends LastSeenProductOverviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: index 0 (the root) includes the toolbar, error message container
        // and empty layouts into slots 3, 4 and 6, index 1 includes the blue button item into slot
        // 5, and the recycler view is found by id into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_toolbar", "view_error_message_container", "view_empty"},
                new int[] {3, 4, 6}, new int[] {LayoutIds.viewToolbar, LayoutIds.viewErrorMessageContainer,
                        LayoutIds.viewEmpty});
        sIncludes.setIncludes(1, new String[]{"item_blue_button"},
                new int[] {5}, new int[] {LayoutIds.itemBlueButton});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.recyclerView, 7);
    }
    /**
     * Bits 0x1, 0x2 and 0x10 track changes reported for local fields 0, 1 and 4, bits 0x4, 0x8,
     * 0x20 and 0x40 the four LiveData values, 0x80 the view model and 0x100 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    /**
     * The empty-state include is not passed to the base constructor, so this class keeps it
     * itself.
     */
    @NonNull
    private final TextVisibilityBinding emptyBinding;

    public LastSeenProductOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LastSeenProductOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field ids, 0 to 6, are reserved for observed objects; onFieldChange maps
        // each to its dirty bit.
        super(bindingComponent, root, 7
                , (ContainerItemBinding) bindings[5]
                , (LinearLayoutCompat) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[7]
                , (ToolbarScreenBinding) bindings[3]
                , (View) bindings[2]
                , (ListItemBinding) bindings[4]
        );
        // Each include is registered as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.errorLayout);
        this.container.setTag(null);
        this.emptyBinding = (TextVisibilityBinding) bindings[6];
        setContainedBinding(this.emptyBinding);
        this.loadingLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        this.divider.setTag(null);
        setContainedBinding(this.footerBinding);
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
        // Pending work in any included binding counts as pending for the whole screen.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        // Children are invalidated too, because executeBindings runs their bindings at the end of
        // each pass.
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        errorLayout.invalidateAll();
        emptyBinding.invalidateAll();
        // rebind all the variables and request a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model can be set by id; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((LastSeenProductOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to dirty bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10, 5
        // to 0x20, 6 to 0x40. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWebView((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeButtonModel((ContainerItemBinding) object, fieldId);
            case 2 :
                return onChangeVisibilityData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeLoadingData((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeEnergyLabel((ListItemBinding) object, fieldId);
            case 5 :
                return onChangeListData((LiveData<List<String>>) object, fieldId);
            case 6 :
                return onChangeDetailsData((LiveData<BlueButtonModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebView(ToolbarScreenBinding ToolbarScreenBinding, int fieldId) {
        // Only a BR._all notification marks the bit; any other field id returns false and leaves
        // the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonModel(ContainerItemBinding ContainerItemBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityData(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingData(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnergyLabel(ListItemBinding ListItemBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListData(LiveData<List<String>> LiveDataListString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsData(LiveData<BlueButtonModel> LiveDataBlueButtonModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable LastSeenProductOverviewViewModel ViewModel) {
        // Bit 0x80 is part of every read mask, so a new view model re-reads the title and
        // re-registers all four LiveData values.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        // These stay null or false when the view model, a LiveData or its value is missing, and
        // are pushed as such under their masks.
        Boolean viewModelIsEmptyStateGetValue = null;
        Boolean viewModelIsEditStateGetValue = null;
        boolean viewModelIsEditStateGetValueBoolean = false;
        BlueButtonModel viewModelHeaderGetValue = null;
        LiveData<Boolean> viewModelIsEmptyState = null;
        LiveData<Boolean> viewModelIsEditState = null;
        List<String> viewModelErrorMessagesGetValue = null;
        LiveData<List<String>> viewModelErrorMessages = null;
        LastSeenProductOverviewViewModel viewModel = this.viewModel;
        LiveData<BlueButtonModel> viewModelHeader = null;
        boolean isvisibleErrorMessages = false;

        // 0x1ec is the union of the read masks; changes reported only under 0x1, 0x2 or 0x10 skip
        // all reads and just run the children at the end.
        if ((dirtyFlags & 0x1ecL) != 0) {


            // The title is not a LiveData, so only a new view model or a full invalidation
            // refreshes it.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmptyState
                    viewModelIsEmptyState = viewModel.isEmpty();
                }
                // Re-registers local field 2 on the current LiveData, replacing any earlier one;
                // with a null view model it passes null, which drops the observation.
                updateLiveDataRegistration(2, viewModelIsEmptyState);

                if (viewModelIsEmptyState != null) {
                    // read viewModel.isEmptyState.getValue()
                    viewModelIsEmptyStateGetValue = viewModelIsEmptyState.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEditState
                    viewModelIsEditState = viewModel.isEdit();
                }
                updateLiveDataRegistration(3, viewModelIsEditState);

                if (viewModelIsEditState != null) {
                    // read viewModel.isEditState.getValue()
                    viewModelIsEditStateGetValue = viewModelIsEditState.getValue();
                }
                // A null or unset edit value unboxes to false, giving the divider a false
                // visibility condition.
                viewModelIsEditStateGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsEditStateGetValue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessages
                    viewModelErrorMessages = viewModel.getErrorMessages();
                }
                updateLiveDataRegistration(5, viewModelErrorMessages);

                if (viewModelErrorMessages != null) {
                    // read viewModel.errorMessages.getValue()
                    viewModelErrorMessagesGetValue = viewModelErrorMessages.getValue();
                }
                // Example: a list of 2 messages gives true; an empty list, a null value or a null
                // view model leaves false.
                if (viewModelErrorMessagesGetValue != null) {
                    // read viewModel.errorMessages.getValue().size()
                    isvisibleErrorMessages = viewModelErrorMessagesGetValue.size() > 0;
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
                updateLiveDataRegistration(6, viewModelHeader);

                if (viewModelHeader != null) {
                    // read viewModel.header.getValue()
                    viewModelHeaderGetValue = viewModelHeader.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x1c0L) != 0) {

            // Receives null when the view model, its header LiveData or that LiveData's value is
            // null.
            errorLayout.setViewState(viewModelHeaderGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.emptyBinding.setText(viewModelTitle);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Passed boxed, so a null empty-state value reaches the include as null.
            this.emptyBinding.setVisible(viewModelIsEmptyStateGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            ViewAdapters.applyVisibilityCondition(this.divider, viewModelIsEditStateGetValueBoolean, null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The message list drives both the included list's items and whether that include's
            // root is shown.
            this.footerBinding.setItems(viewModelErrorMessagesGetValue);

            ViewAdapters.applyVisibility(this.footerBinding.getRoot(), isvisibleErrorMessages);
        }
        // Runs regardless of the dirty bits, so the values set above and any pending changes of
        // the children are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
        ViewDataBinding.executeBindingsOn(this.emptyBinding);
    }
}
