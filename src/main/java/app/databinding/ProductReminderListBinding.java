/*
 * Binds the product reminder list screen to a ProductReminderViewModel and a click listener. The
 * view model's LiveData for view state, edit enablement and messages are observed through
 * live-data slots 1, 2 and 4, and each change sets a dirty bit. executeBindings masks those bits
 * to decide which views and included bindings to update. The viewState value chooses which of the
 * edit content, the empty view and the permission view is visible and whether progress shows;
 * editEnabled controls the product list; the message list fills the error container. Invalidation,
 * pending checks, the lifecycle owner and execution are forwarded to all five included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.TextVisibilityBinding;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import app.ui.resources.CommonLayoutIds;
import reminder3.ProductReminderViewModel;
import product.reminder.state.ReminderState;

import java.util.List;

public class ProductReminderListBinding extends ProductOverviewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven binding slots. The view at slot 1 hosts five included layouts in slots
        // 5 to 9, and the divider found by id takes slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"view_toolbar", "view_empty", "view_product_reminder_notification_permission", "layout_progress_databinding", "view_error_message_container"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {CommonLayoutIds.viewToolbar, CommonLayoutIds.viewEmpty, LayoutIds.viewProductReminderNotificationPermission, CommonLayoutIds.layoutProgressDatabinding, CommonLayoutIds.viewErrorMessageContainer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 10);
    }
    /**
     * These three includes are kept in this class's own fields; the toolbar and error container
     * bindings are inherited fields.
     */
    private final TextVisibilityBinding titleBinding;
    private final ActionButtonBinding2 actionButtonBinding;
    private final ProgressBinding progressBinding;
    /**
     * Bits: 0x1 toolbar, 0x2 view state, 0x4 edit enabled, 0x8 error container, 0x10 messages,
     * 0x20 click listener, 0x40 view model, 0x80 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ProductReminderListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductReminderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots dispatched by onFieldChange.
        super(bindingComponent, root, 5
            , (CoordinatorLayout) bindings[0]
            , (LinearLayoutCompat) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (ToolbarScreenBinding) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[10]
            , (ListItemBinding) bindings[9]
            );
        this.coordinatorLayout.setTag(null);
        this.contentContainer.setTag(null);
        this.titleBinding = (TextVisibilityBinding) bindings[6];
        // Registering each include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.titleBinding);
        this.actionButtonBinding = (ActionButtonBinding2) bindings[7];
        setContainedBinding(this.actionButtonBinding);
        this.progressBinding = (ProgressBinding) bindings[8];
        setContainedBinding(this.progressBinding);
        this.emptyContainer.setTag(null);
        this.productList.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.titleView.setTag(null);
        setContainedBinding(this.errorBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so a full refresh also redraws the included layouts.
        toolbarBinding.invalidateAll();
        titleBinding.invalidateAll();
        actionButtonBinding.invalidateAll();
        progressBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending work for the whole screen.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (actionButtonBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ProductReminderViewModel Handler) {
        this.viewModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Reports BR.handler even when the call came in through the viewModel id.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include receives the owner as well, because LiveData bindings inside an include
        // need an owner to observe.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        actionButtonBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.handler == variableId) {
            setViewModel((ProductReminderViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProductReminderViewModel) variable);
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
                return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData) object, fieldId);
            case 3 :
                return onChangeErrorContainer((ListItemBinding) object, fieldId);
            case 4 :
                return onChangeReminderList((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A toolbar change only sets 0x1. No mask in executeBindings includes that bit, so the only
     * effect is that the included bindings are executed again.
     */
    private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.MutableLiveData<ReminderState> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData returned by getEditEnabled.
     */
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x1, the bit 0x8 is in no mask below, so it only causes the includes to run again.
     */
    private boolean onChangeErrorContainer(ListItemBinding ErrorContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReminderList(LiveData<List<String>> ReminderList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        ProductReminderViewModel handler = this.viewModel;
        // 0x80 is only set by invalidateAll, so the static title text is bound once
        int titleTextRes = (dirtyFlags & 0x80L) != 0L ? StringIds.reminderListTitle : 0;
        boolean loading;
        int emptyVisibility;
        int editVisibility;
        int permissionVisibility;
        boolean hasMessages;
        String handlerTitle;
        String handlerSubtitle;
        String handlerEmptyTitle;
        int listVisibility;
        List<String> messages;
        String handlerEmptyDescription;

        // 0xd6 is the union of the masks read below: view model, full refresh, view state, edit
        // enabled and messages. A pass caused only by the click listener or an include skips all
        // reads.
        if ((dirtyFlags & 0xd6L) != 0L) {
            // The handler strings are read only when the view model was replaced or a full refresh
            // runs.
            if ((dirtyFlags & 0xc0L) != 0L && handler != null) {
                handlerTitle = handler.getTitle();
                handlerSubtitle = handler.getSubtitle();
                handlerEmptyTitle = handler.getEmptyTitle();
                handlerEmptyDescription = handler.getEmptyDescription();
            } else {
                handlerTitle = null;
                handlerSubtitle = null;
                handlerEmptyTitle = null;
                handlerEmptyDescription = null;
            }
            long viewStateFlags = dirtyFlags & 0xc2L;
            // Defaults to GONE so that a null or false editEnabled hides the list.
            listVisibility = View.GONE;
            if (viewStateFlags != 0L) {
                LiveData<ReminderState> state;
                if (handler != null) {
                    state = handler.getViewState();
                } else {
                    state = null;
                }
                // Observes the view state. Passing null drops any earlier observation in that
                // slot.
                updateLiveDataRegistration(1, state);
                ReminderState stateValue;
                if (state != null) {
                    stateValue = state.getValue();
                } else {
                    stateValue = null;
                }
                // Example: LOADING sets loading to true and hides all three containers. EDIT shows
                // only the content container. A null state hides all three and shows no progress.
                boolean stateEmpty = stateValue == ReminderState.EMPTY;
                boolean stateEdit = stateValue == ReminderState.EDIT;
                loading = stateValue == ReminderState.LOADING;
                boolean statePermissionDisabled = stateValue == ReminderState.NOTIFICATION_PERMISSION_DISABLED;
                if (viewStateFlags != 0L) {
                    dirtyFlags |= stateEmpty ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    dirtyFlags |= stateEdit ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    dirtyFlags |= statePermissionDisabled ? 0x2000L : 0x1000L;
                }
                emptyVisibility = stateEmpty ? View.VISIBLE : View.GONE;
                editVisibility = stateEdit ? View.VISIBLE : View.GONE;
                permissionVisibility = statePermissionDisabled ? View.VISIBLE : View.GONE;
            } else {
                // These zeros equal View.VISIBLE, but they are applied only under mask 0xc2, which
                // is false in this branch.
                permissionVisibility = 0;
                emptyVisibility = 0;
                editVisibility = 0;
                loading = false;
            }

            long editEnabledFlags = dirtyFlags & 0xc4L;
            if (editEnabledFlags != 0L) {
                LiveData<Boolean> editEnabled;
                if (handler != null) {
                    editEnabled = handler.getEditEnabled();
                } else {
                    editEnabled = null;
                }
                updateLiveDataRegistration(2, editEnabled);
                // safeUnbox turns a missing value into false.
                boolean editEnabledValue = ViewDataBinding.safeUnbox(editEnabled != null ? editEnabled.getValue() : null);
                if (editEnabledFlags != 0L) {
                    dirtyFlags |= editEnabledValue ? 0x8000L : 0x4000L;
                }
                if (editEnabledValue) {
                    listVisibility = View.VISIBLE;
                }
            } else {
                listVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<List<String>> messagesData;
                if (handler != null) {
                    messagesData = handler.getMessages();
                } else {
                    messagesData = null;
                }
                updateLiveDataRegistration(4, messagesData);
                if (messagesData != null) {
                    messages = messagesData.getValue();
                } else {
                    messages = null;
                }
                // An empty list is treated like null, so the error container is hidden.
                hasMessages = messages != null && messages.size() > 0;
            } else {
                hasMessages = false;
                messages = null;
            }
        } else {
            handlerEmptyDescription = null;
            permissionVisibility = 0;
            emptyVisibility = 0;
            editVisibility = 0;
            listVisibility = 0;
            loading = false;
            handlerEmptyTitle = null;
            handlerTitle = null;
            handlerSubtitle = null;
            hasMessages = false;
            messages = null;
        }
        // The state is a single enum value, so at most one of the edit content, the empty view and
        // the permission view is visible.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.contentContainer.setVisibility(editVisibility);
            this.titleBinding.getRoot().setVisibility(emptyVisibility);
            this.actionButtonBinding.getRoot().setVisibility(permissionVisibility);
            this.progressBinding.setLoading(loading);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Texts go to the includes: the title to the empty view, the subtitle to the
            // permission view's title, the empty title to its subtitle and the empty description
            // to its button.
            this.titleBinding.setText(handlerTitle);
            this.actionButtonBinding.setTitleText(handlerSubtitle);
            this.actionButtonBinding.setSubtitleText(handlerEmptyTitle);
            this.actionButtonBinding.setButtonText(handlerEmptyDescription);
        }
        // 0xa0 means the listener changed or a full refresh runs.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.actionButtonBinding.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.productList.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindings.setFormattedText(this.titleView, titleTextRes, null, null, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.errorBinding.setItems(messages);
            // The error container is visible only when hasMessages is true.
            ViewAdapters.applyVisibility(this.errorBinding.getRoot(), hasMessages);
        }
        // The includes run last, so the values set above reach their views in this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(titleBinding);
        executeBindingsOn(actionButtonBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(errorBinding);
    }
}
