/*
 * Binds a FlyerDetailViewModel2 to a progress bar and a title/subtitle pair, and drives the
 * included toolbar binding. The view model exposes the page index, the maximum page index and a
 * content state as LiveData. The content state in turn exposes observable title, subtitle and
 * visibility fields, so a change at either level sets its own dirty bit. executeBindings reads
 * only the sources whose bits are set, or all of them when the view-model or full-rebind bit is
 * set. It then writes just the affected views and runs the toolbar binding last.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import flyer.overview.FlyerDetailViewModel2;
import app.preview.PreviewLayerModel;
import resources.BR;
import resources.ViewIds;

public class LoadingListBindingImpl extends LoadingListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // bits 0-6 track the observed fields, 0x80 the view model, 0x100 a full rebind
  private long mDirtyFlags = -1L;

  static {
    // Nine binding slots. The toolbar layout is included under slot 1 and its binding lands in
    // slot 5; slots 6 to 8 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[]{"view_toolbar"}, new int[]{5}, new int[]{app.resources.ResourceIds2.LayoutIds.view_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recyclerView, 6);
    sViewsWithIds.put(ViewIds.toolbarView, 7);
    sViewsWithIds.put(ViewIds.footerView, 8);
  }

  public LoadingListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot mapping: 0 container, 1 content, 2 progress bar, 3 subtitle, 4 title, 5 toolbar, 6
    // recycler, 7 toolbar view, 8 footer.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LoadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local field slots, one per observed source: 0 enabled, 1 subtitle, 2 title, 3 toolbar,
    // 4 page index, 5 content state, 6 max page index.
    super(bindingComponent, root, 7, (View) bindings[7], (ToolbarScreenBinding) bindings[5], (LinearLayout) bindings[0], (ConstraintLayout) bindings[1], (ProgressBar) bindings[2], (RecyclerView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (View) bindings[8]);
    // Registers the toolbar as a child binding, tied to this binding's rebind cycle.
    setContainedBinding(toolbar);
    this.container.setTag(null);
    this.content.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x100L;
    }
    // The included toolbar keeps its own flags, so it must be invalidated separately or it keeps
    // stale state.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar also counts as pending here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FlyerDetailViewModel2) variable);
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
        return onChangeViewModelStateEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelStateSubtitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelStateTitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
      case 4 :
        return onChangeViewModelProgress((LiveData<Integer>) object, fieldId);
      case 5 :
        return onChangeViewModelState((LiveData<PreviewLayerModel>) object, fieldId);
      case 6 :
        return onChangeViewModelMaxProgress((LiveData<Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelProgress(LiveData<Integer> ViewModelProgress, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelState(LiveData<PreviewLayerModel> ViewModelState, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelMaxProgress(LiveData<Integer> ViewModelMaxProgress, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelStateEnabled(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelStateSubtitle(ObservableField<String> Subtitle, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelStateTitle(ObservableField<String> Title, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the toolbar's LiveData observers follow the same lifecycle as this
    // binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable FlyerDetailViewModel2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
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
    FlyerDetailViewModel2 viewModel = mViewModel;
    int progressValue;
    boolean enabledValue;
    String titleValue;
    int maxProgressValue;
    String subtitleValue;
    // 0x1f7 covers every bit except the toolbar bit 0x8, which needs no value here because the
    // toolbar rebinds itself.
    if ((dirtyFlags & 0x1f7L) != 0) {
      // 0x190 is a full rebind, a view-model change or a page-index change. If only the page index
      // changes (0x10), only this value and setProgress are refreshed; the maximum, title and
      // subtitle are left alone.
      if ((dirtyFlags & 0x190L) != 0) {
        LiveData<Integer> viewModelProgress = null;
        if (viewModel != null) {
          viewModelProgress = viewModel.getPageIndex();
        }
        updateLiveDataRegistration(4, viewModelProgress);
        // safeUnbox turns a missing value into 0, so the bar shows progress 0 until the LiveData
        // emits.
        progressValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
      } else {
        progressValue = 0;
      }
      // The content state is read when it or any of its three inner fields changed, or on a
      // view-model or full rebind.
      if ((dirtyFlags & 0x1a7L) != 0) {
        LiveData<PreviewLayerModel> viewModelState = null;
        if (viewModel != null) {
          viewModelState = viewModel.getContentState();
        }
        updateLiveDataRegistration(5, viewModelState);
        PreviewLayerModel viewModelStateGetValue = viewModelState != null ? viewModelState.getValue() : null;
        // If only the visibility flag changes (0x1), then 0x1a1 matches and only the visibility of
        // both text views is updated.
        if ((dirtyFlags & 0x1a1L) != 0) {
          ObservableBoolean actionEnabled = null;
          if (viewModelStateGetValue != null) {
            actionEnabled = viewModelStateGetValue.getNextFlyerIsVisible();
          }
          updateRegistration(0, actionEnabled);
          // A missing state or missing flag yields false.
          enabledValue = actionEnabled != null ? actionEnabled.get() : false;
        } else {
          enabledValue = false;
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
          ObservableField<String> actionSubtitle = null;
          if (viewModelStateGetValue != null) {
            actionSubtitle = viewModelStateGetValue.getNextFlyerSubtitle();
          }
          updateRegistration(1, actionSubtitle);
          subtitleValue = actionSubtitle != null ? actionSubtitle.get() : null;
        } else {
          subtitleValue = null;
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
          ObservableField<String> actionTitle = null;
          if (viewModelStateGetValue != null) {
            actionTitle = viewModelStateGetValue.getNextFlyerTitle();
          }
          updateRegistration(2, actionTitle);
          titleValue = actionTitle != null ? actionTitle.get() : null;
        } else {
          titleValue = null;
        }
      } else {
        subtitleValue = null;
        titleValue = null;
        enabledValue = false;
      }
      if ((dirtyFlags & 0x1c0L) != 0) {
        LiveData<Integer> viewModelMaxProgress = null;
        if (viewModel != null) {
          viewModelMaxProgress = viewModel.getMaxPageIndex();
        }
        updateLiveDataRegistration(6, viewModelMaxProgress);
        maxProgressValue = ViewDataBinding.safeUnbox(viewModelMaxProgress != null ? viewModelMaxProgress.getValue() : null);
      } else {
        maxProgressValue = 0;
      }
    } else {
      subtitleValue = null;
      progressValue = 0;
      maxProgressValue = 0;
      titleValue = null;
      enabledValue = false;
    }
    // setProgress clamps to the current maximum, so setting the maximum first keeps a new progress
    // value from being cut off by an old, smaller maximum.
    if ((dirtyFlags & 0x1c0L) != 0) {
      this.progressBar.setMax(maxProgressValue);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      this.progressBar.setProgress(progressValue);
    }
    if ((dirtyFlags & 0x1a4L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    // Title and subtitle share one visibility flag.
    if ((dirtyFlags & 0x1a1L) != 0) {
      ViewAdapters.applyVisibilityCondition(this.titleText, enabledValue, null);
      ViewAdapters.applyVisibilityCondition(this.subtitleText, enabledValue, null);
    }
    if ((dirtyFlags & 0x1a2L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
    }
    // Runs every time so the toolbar applies its own pending changes, including those signalled
    // through bit 0x8.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
}
