/*
 * Wires fragment_stock_map's views into fields and keeps them in step with a StoreMapViewModel2.
 * setViewModel, or a change in the view model's picker state, marks the binding dirty and requests
 * a rebind. executeBindings then reads the picker state, sets the my-store button's visibility and
 * hands the title and switch states to the bottom sheet's binding. Finally it runs the toolbar and
 * bottom sheet bindings in the same pass. Lifecycle owner, invalidation and pending checks are
 * forwarded to both included bindings, so the three behave as one unit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.stockmap.viewmodel.StoreMapViewModel2;
import app.store.picker.StorePickerViewModel;
import res.AvailabilityBindingIds;
import res.BindingIds;
import res.ViewIds;

/**
 * Binding of fragment_stock_map: the included toolbar (3) and bottom sheet (4, inside the
 * coordinator 1), the map's container and the two location buttons. The view model's picker state
 * drives the sheet's title and switches and shows the my-store button while the user has a store.
 */
public class FragmentStockMapBinding extends ViewDataBinding {

  /**
   * Seven binding slots: 0 the root, 1 the coordinator, 2 the my-store button, 3 and 4 the
   * included toolbar and bottom sheet, 5 and 6 the views looked up by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The toolbar include sits directly under the root (slot 0) and lands in slot 3 as its own
    // binding.
    sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {3}, new int[] {AvailabilityBindingIds.view_toolbar});
    // The bottom sheet include is a child of the view in slot 1 and lands in slot 4.
    sIncludes.setIncludes(1, new String[] {"layout_stock_map_bottom_sheet"}, new int[] {4}, new int[] {AvailabilityBindingIds.layout_stock_map_bottom_sheet});
    // These views carry no binding tag, so they are found by id and placed in slots 5 and 6.
    sViewsWithIds.put(ViewIds.flMapViewContainer, 5);
    sViewsWithIds.put(ViewIds.userLocationButton, 6);
  }

  @NonNull
  public final FrameLayout flMapViewContainer;

  @NonNull
  public final FloatingActionButton userLocationButton;

  @NonNull
  public final FloatingActionButton usersStoreButton;

  @NonNull
  public final ViewDataBinding toolbarBinding;

  @NonNull
  public final StockMapLayoutBinding stockMapLayout;

  @Nullable
  protected StoreMapViewModel2 mViewModel;

  /**
   * One flag covers every expression, with no per-expression bits; it starts true so the first
   * pass binds everything.
   */
  private boolean mDirty = true;

  public FragmentStockMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentStockMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot, used for the picker state that executeBindings registers.
    super(bindingComponent, root, 1);
    this.flMapViewContainer = (FrameLayout) bindings[5];
    this.userLocationButton = (FloatingActionButton) bindings[6];
    this.usersStoreButton = (FloatingActionButton) bindings[2];
    this.toolbarBinding = (ViewDataBinding) bindings[3];
    this.stockMapLayout = (StockMapLayoutBinding) bindings[4];
    // The tags only served to map views into slots, so they are cleared once mapping is done.
    root.setTag(null);
    ((View) bindings[1]).setTag(null);
    this.usersStoreButton.setTag(null);
    // Registering the includes as contained bindings ties them to this binding's rebind handling.
    setContainedBinding(this.toolbarBinding);
    setContainedBinding(this.stockMapLayout);
    setRootTag(root);
    // Forces the first full bind, including the included layouts.
    invalidateAll();
  }

  public static FragmentStockMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentStockMapBinding) ViewDataBinding.inflateInternal(inflater, AvailabilityBindingIds.fragment_stock_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public StoreMapViewModel2 getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable StoreMapViewModel2 viewModel) {
    this.mViewModel = viewModel;
    // The dirty flag is set before requestRebind so the scheduled executeBindings sees the new
    // model.
    synchronized (this) { mDirty = true; }
    notifyPropertyChanged(BindingIds.viewModel);
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // The owner is passed on to each included binding so their expressions follow the same
    // lifecycle.
    toolbarBinding.setLifecycleOwner(owner);
    stockMapLayout.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { if (mDirty) return true; }
    // Pending work in either include counts as pending for the whole screen.
    return toolbarBinding.hasPendingBindings() || stockMapLayout.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirty = true; }
    toolbarBinding.invalidateAll();
    stockMapLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BindingIds.viewModel == variableId) {
      setViewModel((StoreMapViewModel2) variable);
      return true;
    }
    return false;
  }

  /** Any change of the picker state (slot 0) binds it again. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; other ids are ignored and trigger no rebind.
    if (localFieldId == 0) {
      synchronized (this) { mDirty = true; }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before reading, so a picker change that arrives during this pass marks
    // the binding dirty again and is not lost.
    synchronized (this) { mDirty = false; }
    StorePickerViewModel uiState = mViewModel == null ? null : mViewModel.getUiState();
    // Moves the slot-0 observer to the current picker state; with no view model the registration
    // is dropped.
    updateRegistration(0, uiState);
    // Without a picker state, the button and the sheet keep whatever they last showed.
    if (uiState != null) {
      usersStoreButton.setVisibility(uiState.getShowStoreLocationButton() ? View.VISIBLE : View.GONE);
      stockMapLayout.setMapState(uiState.getBottomSheetTitle());
      // The user's-store switch is the sell row, only-available-stores the buy row (the fragment's
      // clicks on them).
      stockMapLayout.setSellState(uiState.getUserStoreSwitch());
      stockMapLayout.setBuyState(uiState.getOnlyAvailableStoresSwitch());
    }
    // The includes run after the new states are handed to the sheet, so it binds them in this same
    // pass.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
    ViewDataBinding.executeBindingsOn(stockMapLayout);
  }
}
