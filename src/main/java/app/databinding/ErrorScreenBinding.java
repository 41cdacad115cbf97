/*
 * Binds a CampaignOverviewViewModel to a screen that wraps a RecyclerView with included toolbar,
 * error-message and progress layouts. Two LiveData values from the model are observed: loading
 * feeds the progress include, and the error messages feed the header include's items and its
 * visibility. Each change raises a bit in mDirtyFlags, and executeBindings applies the groups
 * those bits select, then executes the three includes in the same pass. invalidateAll and
 * setLifecycleOwner are passed on to each include so they stay in step with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import campaign.overview.CampaignOverviewViewModel;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

public class ErrorScreenBinding extends RecyclerListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts (5);
		// Slot 0 is the root, and its includes fill slots 1, 2 and 3 with the toolbar,
		// error-message and progress layouts in that order, matching the constructor's casts.
		sIncludes.setIncludes(0, new String[]{"view_toolbar", "view_error_message_container", "layout_progress_databinding"}, new int[]{1, 2, 3}, new int[]{ResourceIds2.LayoutIds.view_toolbar, ResourceIds2.LayoutIds.view_error_message_container, ResourceIds2.LayoutIds.layout_progress_databinding});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ResourceIds.ViewIds.recyclerView, 4);
	}

	/**
	 * Bits: 1 loading, 2 toolbar include, 4 error-message include, 8 messages, 16 a new list
	 * model, 32 a full invalidation.
	 */
	private long mDirtyFlags;
	private final ProgressBinding progressInclude;

	public ErrorScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ErrorScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4
				, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
				, (androidx.recyclerview.widget.RecyclerView) bindings[4]
				, (app.ui.binding4.ToolbarScreenBinding) bindings[1]
				, (app.ui.binding4.ListItemBinding) bindings[2]
		);
		this.mDirtyFlags = -1L;
		this.coordinator.setTag(null);
		this.progressInclude = (ProgressBinding) bindings[3];
		// Links each include to this binding as its container, so rebinds the include requests are
		// routed through this binding.
		setContainedBinding(this.progressInclude);
		setContainedBinding(this.toolbarView);
		setContainedBinding(this.headerView);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarView.hasPendingBindings()) {
			return true;
		}
		if (headerView.hasPendingBindings()) {
			return true;
		}
		if (progressInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 32 belongs to masks 57, 49 and 56 in executeBindings, so a full invalidation
			// re-reads both LiveData values.
			mDirtyFlags = 32L;
		}
		toolbarView.invalidateAll();
		headerView.invalidateAll();
		progressInclude.invalidateAll();
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.listModel == variableId) {
            setListModel((CampaignOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId,Object object,int fieldId) {
		// Local field ids 0 and 3 are the LiveData indices registered in executeBindings, and 1
		// and 2 are the includes; a change with fieldId _all raises the matching dirty bit and
		// returns true.
		switch ( localFieldId ) {
			case 0 :
				return onChangeLoading((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeToolbar((app.ui.binding4.ToolbarScreenBinding) object, fieldId);
			case 2 :
				return onChangeErrorMessage((app.ui.binding4.ListItemBinding) object, fieldId);
			case 3 :
				return onChangeMessages((LiveData<List<String>>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeErrorMessage(ListItemBinding ErrorMessage, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeMessages(LiveData<List<String>> Messages, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbarView.setLifecycleOwner(lifecycleOwner);
		headerView.setLifecycleOwner(lifecycleOwner);
		progressInclude.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setListModel(@Nullable CampaignOverviewViewModel HeaderModel) {
		this.mListModel = HeaderModel;
		synchronized (this) {
			// Bit 16 lies in every mask of executeBindings, so a new model re-registers and
			// re-reads both LiveData sources.
			mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(com.velvevex.mobile.model.BR.listModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final CampaignOverviewViewModel listModel = this.mListModel;
		List<String> listModelMessagesGetValue = null;

		boolean ViewAdaptersShow = false;
		Boolean listModelLoadingGetValue = null;

		
		// 57 is 32 + 16 + 8 + 1, so anything touching loading or messages enters this block, while
		// bits 2 or 4 alone do not.
		if ((dirtyFlags & 57L) != 0) {

			listModelMessagesGetValue = null;
				if ((dirtyFlags & 49L) != 0) {
					LiveData<Boolean> listModelLoading = null;
					if (listModel != null) {
						// read listModel.loading
						listModelLoading = listModel.getLoading();
					}
					// Ties index 0 to whichever LiveData the current model returns, so later
					// loading changes come back through onChangeLoading.
					updateLiveDataRegistration(0, listModelLoading);

					if (listModelLoading != null) {
						listModelLoadingGetValue = listModelLoading.getValue();
					}
				}
				if ((dirtyFlags & 56L) != 0) {
					LiveData<List<String>> listModelMessages = null;
					if (listModel != null) {
						// read listModel.messages
						listModelMessages = listModel.getErrorMessages();
					}
					updateLiveDataRegistration(3, listModelMessages);

					if (listModelMessages != null) {
						listModelMessagesGetValue = listModelMessages.getValue();
					}

					boolean listModelMessagesIsValid = false;
					// For example, a list of two messages gives true and shows the header, while
					// null or an empty list hides it.
					listModelMessagesIsValid = (listModelMessagesGetValue != null) && (listModelMessagesGetValue.size()>0);
						ViewAdaptersShow = listModelMessagesIsValid;
				}
		}


		// 49 is 32 + 16 + 1: progress updates for a new model, a full invalidation or a loading
		// change, and a null value is passed through as it is.
		if ((dirtyFlags & 49L) != 0) {

			this.progressInclude.setLoading(listModelLoadingGetValue);
		}
		if ((dirtyFlags & 56L) != 0) {

			this.headerView.setItems(listModelMessagesGetValue);
			ViewAdapters.applyVisibility(this.headerView.getRoot(), ViewAdaptersShow);
		}
		// The includes run after this binding's own writes, so the items and loading value just
		// set on them are applied in this same pass.
		ViewDataBinding.executeBindingsOn(this.toolbarView);
		ViewDataBinding.executeBindingsOn(this.headerView);
		ViewDataBinding.executeBindingsOn(this.progressInclude);
	}
}
