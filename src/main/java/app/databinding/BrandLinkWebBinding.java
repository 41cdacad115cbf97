/*
 * Binds a web page screen whose included brand link layout is fed from the header view model. The
 * constructor maps the root's views and the included binding into slots, and invalidateAll
 * schedules the first pass. Setters and LiveData callbacks set bits in dirtyFlags. executeBindings
 * takes and clears those bits, reads headerState's uiState and keeps observing it as local field
 * 1. It then pushes that field's current value into the included binding and runs that binding's
 * own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.eci.old.ui.views.ObservableWebView;

import app.brand.BrandViewModel;
import brandlink.BrandLinkBinding;
import app.product.model.BrandLinkModel;
import app.resource.ids.BrandLinkIds;
import product.ProductDetailViewModel;
import app.product2.ProductRecommendationsViewModel;
import app.resources.BR;
import app.resources.ViewIds;

public class BrandLinkWebBinding extends WebPageBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Five slots: 0 root layout, 1 included brand link, 2 web view, 3 product list, 4 compose
    // view; mapBindings gets the same count.
    includedLayouts = new IncludedLayouts(5);
    // The include sits under slot 0, the root, and fills slot 1 with the layout given by
    // BrandLinkIds.brandLink.
    includedLayouts.setIncludes(0, 
      new String[] {"view_brand_link"},
      new int[] {1},
      new int[] {BrandLinkIds.brandLink});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.webView, 2);
    viewIdMap.put(ViewIds.productRecyclerView, 3);
    viewIdMap.put(ViewIds.composeView, 4);
  }

  // dirty bits: 0x1 brand link binding, 0x2 brand data, 0x8 headerState, 0x20 full rebind
  private long dirtyFlags = -1L;

  public BrandLinkWebBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree with includedLayouts and viewIdMap and returns the views in
    // slot order, which the private constructor casts by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private BrandLinkWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local fields handled by onFieldChange: 0 is the included binding and
    // 1 is the brand LiveData.
    super(bindingComponent, root, 2
        , (ComposeView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (BrandLinkBinding) bindings[1]
        , (ObservableWebView) bindings[2]
        );
    // The root was found through its tag during mapping; clearing it and then calling setRootTag
    // leaves the root tagged with this binding instead.
    this.rootLayout.setTag(null);
    setContainedBinding(this.overlayView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 32 is the full rebind bit 0x20, which the 0x2a mask in executeBindings includes, so the
      // next pass rebinds the brand model; the included binding is invalidated as well.
      dirtyFlags = 32;
    }
    overlayView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (overlayView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBrandLink((BrandLinkBinding) object, fieldId);
      case 1 :
        return onChangeBrandData((LiveData<BrandLinkModel>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (BR._all) sets bit 0x1. That bit is outside the 0x2a mask, so it
   * leads only to executeBindingsOn for the included binding.
   */
  private boolean onChangeBrandLink(BrandLinkBinding brandLink, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBrandData(LiveData<BrandLinkModel> BrandData, int fieldId) {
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
    // The included binding gets the same owner, so its LiveData observers follow one lifecycle.
    this.overlayView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setHeaderState(@Nullable BrandViewModel HeaderState) {
    // Bit 0x8 lies inside the 0x2a mask, so a new header model makes the next pass re-read its
    // uiState.
    this.headerState = HeaderState;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.brand);
    super.requestRebind();
  }

  @Override
  public void setSortState(@Nullable ProductRecommendationsViewModel SortState) {
    this.sortState = SortState;
  }

  @Override
  public void setFilterState(@Nullable ProductDetailViewModel FilterState) {
    this.filterState = FilterState;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during the pass sets fresh
      // bits for another pass instead of being lost.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    BrandViewModel headerStateValue = headerState;
    LiveData<BrandLinkModel> brand = null;
    Object brandGetValue = null;

    // 0x2a is brand data (0x2), headerState (0x8) or full rebind (0x20); for example, a pass after
    // setHeaderState sees 0x8 and enters.
    if ((dirtyFlagsLocal & 0x2aL) != 0) {



        if (headerStateValue != null) {
          // read headerState.uiState
          brand = headerStateValue.getUiState();
        }
        // Observes the uiState LiveData as field 1 so its updates reach onChangeBrandData; with a
        // null header state, brand stays null and the old observer is dropped.
        updateLiveDataRegistration(1, brand);


        if (brand != null) {
          // read headerState.uiState.getValue()
          brandGetValue = brand.getValue();
        }
    }
    if ((dirtyFlagsLocal & 0x2aL) != 0) {
      // A null model is passed on whenever headerState, its uiState or the current value is null.
      this.overlayView.setBrandLinkModel((BrandLinkModel) brandGetValue);
    }
    ViewDataBinding.executeBindingsOn(overlayView);
  }
}
