/*
 * Binds the country selection screen to a CountrySelectionViewModel: a root container, a
 * RecyclerView and two included layouts held as the toolbar and header bindings. Setting the view
 * model, or a change in its selection-state LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then reads the state once, tells the header whether it is loading and hides the
 * list while it is. invalidateAll, hasPendingBindings, setLifecycleOwner and the end of
 * executeBindings each forward to both the toolbar and header bindings, which keeps the included
 * layouts in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LayoutIds;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.LayoutProgressDatabindingBinding;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionState;

import countryselection.CountrySelectionViewModel;

public class CountrySelectionBinding extends ProductBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray includeViewIds;

  /**
   * Bits: 0x1 progress include, 0x2 toolbar include, 0x4 selection-state LiveData, 0x8 view model,
   * 0x10 full invalidate. The -1 start keeps every bit set until the constructor's invalidateAll
   * replaces it with 0x10.
   */
  private long dirtyFlags = -1L;

  static {
    includes = new ViewDataBinding.IncludedLayouts(8);
    // Slot 0, the root, includes view_toolbar at binding index 2 and layout_progress_databinding
    // at index 3, so mapBindings puts their bindings in those slots.
    includes.setIncludes(0, new String[] {"view_toolbar", "layout_progress_databinding"}, new int[] {2, 3}, new int[] {LayoutIds.viewToolbar, LayoutIds.layoutProgressDatabinding});
    includeViewIds = new SparseIntArray();
    // Views that carry no binding expression are found by id and placed in slots 4 to 7 of the
    // eight-slot array.
    includeViewIds.put(ViewIds.productsHeader, 4);
    includeViewIds.put(ViewIds.productsHeaderBottomLine, 5);
    includeViewIds.put(ViewIds.header, 6);
    includeViewIds.put(ViewIds.productAmount, 7);
  }

  public CountrySelectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, includeViewIds));
  }

  private CountrySelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields are observed: 0 and 1 are the included bindings, and 2 is the
    // selection-state LiveData registered in executeBindings.
    super(bindingComponent, root, 3
        , (AppCompatTextView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (LinearLayoutCompat) bindings[6]
        , (LayoutProgressDatabindingBinding) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (RecyclerView) bindings[1]
        , (ToolbarScreenBinding) bindings[2]
        );
    this.container.setTag(null);
    // Makes the included bindings children of this one.
    setContainedBinding(this.header);
    this.recyclerView.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    // Children are invalidated too, so a full rebind also redraws the included layouts.
    toolbar.invalidateAll();
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending here even when this binding's own flags are
    // zero.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.productViewModel == variableId) {
            setProductViewModel((CountrySelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Each observed local field id maps to one dirty bit. Only a BR.all notification marks it;
    // other field ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeProgress((LayoutProgressDatabindingBinding) variable, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarScreenBinding) variable, fieldId);
      case 2 :
        return onChangeProductViewModelSelectionState((MutableLiveData<CountrySelectionState>) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeProgress(LayoutProgressDatabindingBinding Progress, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductViewModelSelectionState(MutableLiveData<CountrySelectionState> ProductViewModelSelectionState, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CountrySelectionViewModel productViewModel = this.productViewModel;
    // 0x1c covers the state LiveData, the view model and a full invalidate. A change in an
    // included binding alone (0x1, 0x2) skips this block and is handled by executeBindingsOn
    // below.
    long selectionStateFlags = dirtyFlags & 0x1cL;
    boolean isLoading = false;
    int recyclerViewVisibility;
    if (selectionStateFlags != 0L) {
        LiveData productViewModelSelectionState;
        if (productViewModel != null) {
            productViewModelSelectionState = productViewModel.getSelectionState();
        } else {
            productViewModelSelectionState = null;
        }
        // Moves the field-2 observer onto the current LiveData, so a new view model's state
        // replaces the old one as the source of change callbacks.
        updateLiveDataRegistration(2, productViewModelSelectionState);
        // A null view model, a null LiveData or a null value gives a null state, which counts as
        // not loading.
        CountrySelectionState selectionState = productViewModelSelectionState != null
            ? (CountrySelectionState) productViewModelSelectionState.getValue()
            : null;
        isLoading = selectionState == CountrySelectionState.LOADING;
        if (selectionStateFlags != 0L) {
            dirtyFlags |= isLoading ? 64L : 32L;
        }
        // LOADING gives 8 (GONE) for the list; any other state, including null, gives 0 (VISIBLE).
        recyclerViewVisibility = isLoading ? 8 : 0;
    } else {
        recyclerViewVisibility = 0;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        this.header.setLoading(isLoading);
        this.recyclerView.setVisibility(recyclerViewVisibility);
    }
    // The included layouts rebind after this binding's own views are written.
    executeBindingsOn(toolbar);
    executeBindingsOn(header);
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included bindings observe their LiveData with the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setProductViewModel(CountrySelectionViewModel ProductViewModel) {
            // Only records the model and marks 0x8; the views change on the next executeBindings
            // after requestRebind, not here.
            this.productViewModel = ProductViewModel;
        synchronized (this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
  }
}
