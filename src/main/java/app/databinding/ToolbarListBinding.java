/*
 * Binds the product list screen: an included toolbar, a title text view, a list, a container and
 * an animation view. setViewModel stores a FilterViewModel and marks it dirty. executeBindings
 * reads its resultsTitle LiveData, keeps observing it as local field 0 and writes the current
 * value into the title. The included toolbar binding is invalidated, checked for pending work,
 * given the lifecycle owner and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.search.filter.FilterViewModel;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ToolbarScreenBinding;
import toolbarres.ToolbarLayoutIds;

public class ToolbarListBinding extends ProductListBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Six slots: 0 root, 1 title, 2 included toolbar, 3 list, 4 container, 5 animation view.
    includedLayouts = new IncludedLayouts(6);
    includedLayouts.setIncludes(0, 
      new String[] {"view_toolbar"},
      new int[] {2},
      new int[] {ToolbarLayoutIds.viewToolbar});
    viewIdMap = new SparseIntArray();
    // The title in slot 1 is missing from this map because mapBindings finds it by its binding
    // tag, which is cleared after mapping.
    viewIdMap.put(ViewIds.recyclerView, 3);
    viewIdMap.put(ViewIds.container, 4);
    viewIdMap.put(ViewIds.listAnimationView, 5);
  }

  // dirty bits: 0x1 title, 0x2 toolbar, 0x4 viewModel, 0x8 full rebind
  private long dirtyFlags = -1L;

  public ToolbarListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private ToolbarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow ProductListBinding's parameter order, not slot order.
    super(bindingComponent, root, 2
        , (LottieAnimationView) bindings[5]
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (ToolbarScreenBinding) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    // Marking the toolbar as contained routes its rebind requests through this binding.
    setContainedBinding(this.toolbarBinding);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8 is the full rebind bit 0x8, part of the 0xd mask.
      dirtyFlags = 8;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FilterViewModel) variable);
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
        return onChangeTitle((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Toolbar changes set 0x2, which is outside 0xd, so they lead only to executeBindingsOn for the
   * toolbar.
   */
  private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so both bindings observe LiveData against one lifecycle.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable FilterViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies inside the 0xd mask, so the next pass re-reads the title.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      // Copying and clearing under the lock means a change during the pass causes another pass.
      dirtyFlags = 0;
    }
    FilterViewModel viewModelValue = viewModel;
    LiveData<String> resultsTitle = null;
    Object titleViewModelResultsTitleGetValue = null;

    // 0xd is a title update (0x1), viewModel (0x4) or full rebind (0x8); for example, a new
    // resultsTitle value sets 0x1 and the title is read again.
    if ((dirtyFlagsLocal & 0xdL) != 0) {



        if (viewModelValue != null) {
          // read viewModel.resultsTitle
          resultsTitle = viewModelValue.getResultsTitle();
        }
        // A null view model leaves resultsTitle null, which drops the earlier observer for field
        // 0.
        updateLiveDataRegistration(0, resultsTitle);


        if (resultsTitle != null) {
          // read viewModel.resultsTitle.getValue()
          titleViewModelResultsTitleGetValue = resultsTitle.getValue();
        }
    }
    if ((dirtyFlagsLocal & 0xdL) != 0) {
      // The value is cast to String; a null value clears the title.
      TextViewBindingAdapter.setText(this.titleView, (java.lang.String) titleViewModelResultsTitleGetValue);
    }
    // Runs the toolbar's pending bindings in the same pass.
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
  }
}
