/*
 * Shows a FlyerProductOverviewViewModel's error messages in the included error container, and sets
 * that container's visibility by whether any messages exist. The view model's error list is
 * LiveData watched in slot 1. A change to that list, a new view model or a full rebind marks the
 * state dirty; executeBindings then rereads the list, passes it to the container and sets its
 * visibility. The container binding is invalidated, lifecycle-linked and executed together with
 * this one.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ViewAdapters;
import flyer.overview.FlyerProductOverviewViewModel;
import resources.BR;
import resources.ViewIds;

import java.util.List;

public class RecyclerBindingImpl extends RecyclerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // 0x1 error container, 0x2 error messages, 0x4 view model, 0x8 full rebind
  private long mDirtyFlags = -1L;

  static {
    // Three slots: the error container layout is included under the root (slot 0) and its binding
    // lands in slot 1. The recycler view is found by id into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"view_error_message_container"}, new int[]{1}, new int[]{app.ui.resources.CommonLayoutIds.viewErrorMessageContainer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.overviewRecyclerView, 2);
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots: 0 is the error container and 1 the error-message LiveData.
    super(bindingComponent, root, 2, (RelativeLayout) bindings[0], (RecyclerView) bindings[2], (ListItemBinding) bindings[1]);
    this.root.setTag(null);
    setContainedBinding(errorContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    // The nested container keeps its own flags and must be invalidated together with this binding.
    errorContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (errorContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FlyerProductOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int lFieldId, Object object, int fieldId) {
    switch (lFieldId) {
      case 0 :
        return onChangeErrorContainer((ListItemBinding) object, fieldId);
      case 1 :
        return onChangeViewModelErrorMessages((LiveData<List<String>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeErrorContainer(ListItemBinding ErrorContainer, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelErrorMessages(LiveData<List<String>> ViewModelErrorMessages, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the container the same lifecycle owner, so any LiveData it observes follows this
    // screen.
    errorContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable FlyerProductOverviewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies under BR.viewModel.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FlyerProductOverviewViewModel viewModel = mViewModel;
    // 0xe is a full rebind, a view-model change or an error-list change. A change reported only by
    // the container (0x1) does not refetch the list.
    long dirtyErrorMessages = dirtyFlags & 0xeL;
    boolean hasErrorMessages = false;
    List<String> viewModelErrorMessagesGetValue = null;
    if (dirtyErrorMessages != 0) {
      LiveData<List<String>> viewModelErrorMessages = null;
      if (viewModel != null) {
        viewModelErrorMessages = viewModel.getErrorMessages();
      }
      updateLiveDataRegistration(1, viewModelErrorMessages);
      if (viewModelErrorMessages != null) {
        viewModelErrorMessagesGetValue = viewModelErrorMessages.getValue();
      }
      // A null or empty list leaves hasErrorMessages false, so the container receives that list
      // and false for visibility. A list with one message makes it true.
      if (viewModelErrorMessagesGetValue != null && viewModelErrorMessagesGetValue.size() > 0) {
        hasErrorMessages = true;
      }
    }
    if (dirtyErrorMessages != 0) {
      errorContainer.setItems(viewModelErrorMessagesGetValue);
      ViewAdapters.applyVisibility(errorContainer.getRoot(), hasErrorMessages);
    }
    // Runs every time so the container applies its own pending bindings, such as the items just
    // set.
    ViewDataBinding.executeBindingsOn(errorContainer);
  }
}
