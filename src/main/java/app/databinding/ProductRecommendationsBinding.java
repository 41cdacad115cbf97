/*
 * Binds a drawer that holds a compose view and two included layouts: a recommendations drawer and
 * a brand link drawer. The three view models inherited from ComposeDrawerBinding feed it. The
 * detail model's visibility LiveData shows or hides the recommendations drawer, the
 * recommendations model goes to that drawer, and the brand model's uiState value goes to the brand
 * link drawer. executeBindings updates only the parts whose dirty bits are set, then runs both
 * included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.brand.BrandViewModel;
import brandlink.BrandLinkDrawerBinding;
import app.product.model.BrandLinkModel;
import app.resource.ids.BrandLinkIds;
import product.ProductDetailViewModel;
import app.product2.ProductRecommendationsViewModel;
import app.resources.BR;
import resources.LayoutIds;
import app.resources.ViewIds;

public class ProductRecommendationsBinding extends ComposeDrawerBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Four slots: 0 root container, 1 recommendations drawer, 2 brand link drawer, 3 compose view.
    includedLayouts = new IncludedLayouts(4);
    // Both includes sit under slot 0; the arrays pair each layout name with its slot and layout
    // id, in the same order.
    includedLayouts.setIncludes(0, 
      new String[] {"view_product_recommendations_drawer", "view_brand_link_drawer"},
      new int[] {1, 2},
      new int[] {LayoutIds.viewProductRecommendationsDrawer, BrandLinkIds.brandLinkDrawer});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.composeView, 3);
  }

  // views
  @NonNull
  private final ProductRecommendationsDrawerBinding recommendationsDrawerBinding;

  @NonNull
  private final BrandLinkDrawerBinding brandLinkDrawerBinding;

  // dirty bits: 0x1 visibility, 0x2 brand data, 0x4 recommendationsViewModel,
  // 0x8 brandViewModel, 0x10 detailViewModel, 0x20 full rebind
  private long dirtyFlags = -1L;

  public ProductRecommendationsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private ProductRecommendationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, matching the cases of onFieldChange: 0 is the visibility LiveData and 1 is
    // the brand LiveData.
    super(bindingComponent, root, 2
        , (ComposeView) bindings[3]
        , (LinearLayout) bindings[0]
        );
    this.container.setTag(null);
    this.recommendationsDrawerBinding = (ProductRecommendationsDrawerBinding) bindings[1];
    // Marking each include as contained routes its rebind requests through this binding.
    setContainedBinding(this.recommendationsDrawerBinding);
    this.brandLinkDrawerBinding = (BrandLinkDrawerBinding) bindings[2];
    setContainedBinding(this.brandLinkDrawerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 lies in every mask that executeBindings tests, so the next pass sets the visibility,
      // the view model and the brand model.
      dirtyFlags = 32;
    }
    recommendationsDrawerBinding.invalidateAll();
    brandLinkDrawerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding keeps this binding pending.
    if (recommendationsDrawerBinding.hasPendingBindings()) {
      return true;
    }
    if (brandLinkDrawerBinding.hasPendingBindings()) {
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
        return onChangeVisibility((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeBrandData((LiveData<BrandLinkModel>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change sets 0x1, which falls in the 0x31 mask and re-reads the visibility.
   */
  private boolean onChangeVisibility(LiveData<Boolean> Visibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Only a whole-object change sets 0x2, which makes the next pass re-read the brand value.
   */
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
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set during the pass trigger another pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    ProductRecommendationsViewModel recommendationsViewModelValue = recommendationsViewModel;
    BrandViewModel brandViewModelValue = brandViewModel;
    ProductDetailViewModel detailViewModelValue = detailViewModel;
    LiveData<BrandLinkModel> brandData = null;
    Object brandDataGetValue = null;
    boolean visible = false;
    int visibility = 0;
    LiveData<Boolean> recommendationsVisible = null;
    Object recommendationsVisibleGetValue = null;

    // 0x2a is brand data (0x2), brandViewModel (0x8) or full rebind (0x20).
    if ((dirtyFlagsLocal & 0x2aL) != 0) {



        if (brandViewModelValue != null) {
          // read brandViewModel.uiState
          brandData = brandViewModelValue.getUiState();
        }
        // Observes the current uiState as field 1; a null brand model leaves brandData null and
        // drops the old observer.
        updateLiveDataRegistration(1, brandData);


        if (brandData != null) {
          // read brandViewModel.uiState.getValue()
          brandDataGetValue = brandData.getValue();
        }
    }
    // 0x31 is the visibility LiveData (0x1), detailViewModel (0x10) or full rebind (0x20).
    if ((dirtyFlagsLocal & 0x31L) != 0) {



        if (detailViewModelValue != null) {
          // read detailViewModel.recommendationsVisible
          recommendationsVisible = detailViewModelValue.getRecommendationsVisible();
        }
        // Field 0 observes recommendationsVisible, so a new value calls onChangeVisibility.
        updateLiveDataRegistration(0, recommendationsVisible);


        // safeUnbox below turns a null into false, so a missing detail model, LiveData or value
        // ends up hiding the drawer.
        if (recommendationsVisible != null) {
          // read detailViewModel.recommendationsVisible.getValue()
          recommendationsVisibleGetValue = recommendationsVisible.getValue();
        }


        // read detailViewModel.recommendationsVisible.getValue().booleanValue()
        visible = ViewDataBinding.safeUnbox((java.lang.Boolean)recommendationsVisibleGetValue);
      if((dirtyFlagsLocal & 0x31L) != 0) {
        if(visible) {
                dirtyFlagsLocal |= 0x80L;
        }
        else {
                dirtyFlagsLocal |= 0x40L;
        }
      }


        // read detailViewModel.recommendationsVisible.getValue().booleanValue() ? View.VISIBLE : View.GONE
        visibility = (visible) ? (0x0) : (0x8);
    }
    // visibility is 0 (View.VISIBLE) when visible is true and 8 (View.GONE) otherwise; for
    // example, a null value gives false and the drawer root is set to 8.
    if ((dirtyFlagsLocal & 0x31L) != 0) {
      this.recommendationsDrawerBinding.getRoot().setVisibility(visibility);
    }
    // 0x24 is recommendationsViewModel (0x4) or full rebind (0x20).
    if ((dirtyFlagsLocal & 0x24L) != 0) {
      this.recommendationsDrawerBinding.setViewModel(recommendationsViewModelValue);
    }
    if ((dirtyFlagsLocal & 0x2aL) != 0) {
      // The value is null when the brand model, its uiState or the current value is missing.
      this.brandLinkDrawerBinding.setBrandLinkModel((BrandLinkModel) brandDataGetValue);
    }
    // Each included binding runs its pending work after its inputs have been set.
    ViewDataBinding.executeBindingsOn(this.recommendationsDrawerBinding);
    ViewDataBinding.executeBindingsOn(this.brandLinkDrawerBinding);
  }
}
