/*
 * Drives the map screen header from a BottomSheetTitle and forwards a SwitchViewState to each of
 * two included switch rows. Each setter and the search-query StateFlow sets its own dirty bit.
 * executeBindings copies and clears the bits, reads only the parts of mapState whose bits are set,
 * writes the header views and passes states down to the rows, then runs the rows' own bindings.
 * Text typed into searchInput flows back into the search query through searchWatcher.
 * invalidateAll and setLifecycleOwner are pushed down to both rows.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.store.picker.BottomSheetTitle;
import app.store.picker.SwitchViewState;
import app.ui.binding4.ViewAdapters;
import res.AvailabilityBindingIds;
import res.BindingIds;
import res.DimenIds;
import res.ViewIds;

public class StockMapLayoutBindingImpl extends StockMapLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Twelve binding slots in all. Slot 6, the map frame, holds two includes of
    // layout_stock_map_switch bound into slots 7 and 8, which the constructor uses as buySwitch
    // and sellSwitch.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(6, new String[] {"layout_stock_map_switch", "layout_stock_map_switch"}, new int[] {7, 8}, new int[] {AvailabilityBindingIds.layout_stock_map_switch, AvailabilityBindingIds.layout_stock_map_switch});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.card, 9);
    sViewsWithIds.put(ViewIds.divider, 10);
    sViewsWithIds.put(ViewIds.mapContainer, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout root;

  // listeners
  private androidx.databinding.InverseBindingListener searchWatcher = new androidx.databinding.InverseBindingListener() {
    // Runs on each edit of searchInput once executeBindings has installed it, and pushes the
    // current text into mapState's search query; when mapState or its query is null the edit is
    // dropped. The new flow value marks bit 0x1, which writes the same text back, and
    // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
    @Override
    public void onChange() {
      // Inverse of searchInput text into mapState.getSearchQuery()
      String rootLayoutText = TextViewBindingAdapter.getTextString(searchInput);
      BottomSheetTitle mapStateText = mapState;
      kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> mapStateTextGetSearchQuery = null;
      if (mapStateText != null) {
        // read mapState.getSearchQuery()
        mapStateTextGetSearchQuery = mapStateText.getSearchQuery();
        if (mapStateTextGetSearchQuery != null) {
            mapStateTextGetSearchQuery.setValue(((String) rootLayoutText));
        }
      }
    }
  };
  private long dirtyFlags = -1L;
  public StockMapLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private StockMapLayoutBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Three local fields: 0 is the search-query StateFlow, and onFieldChange handles 1 and 2 as
    // the buy and sell rows.
    super(bindingComponent, root, 3
        , (androidx.fragment.app.FragmentContainerView) bindings[11]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (app.ui.binding2.StockSwitchItemBinding) bindings[7]
        , (app.ui.binding2.StockSwitchItemBinding) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.view.View) bindings[10]
        );
    this.rootLayout.setTag(null);
    this.searchInput.setTag(null);
    this.mapFrame.setTag(null);
    this.leadingIcon.setTag(null);
    this.trailingIcon.setTag(null);
    // Makes this binding the container of each row, so a rebind requested by a row is routed
    // through this binding.
    setContainedBinding(this.sellSwitch);
    setContainedBinding(this.buySwitch);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.root.setTag(null);
    this.caption.setTag(null);
    // Here root is the constructor's View parameter, which shadows the field of the same name
    // assigned just above from slot 1.
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Reached for local field 0 when the search-query flow emits; bit 0x1 alone makes the next pass
   * rewrite only searchInput's text.
   */
  private boolean onSearchTextChanged(MutableStateFlow<String> MapState, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= (1L);
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.mapState == variableId) {
            setMapState((BottomSheetTitle) variable);
        }
        else if (com.velvevex.mobile.model.BR.sellState == variableId) {
            setSellState((SwitchViewState) variable);
        }
        else if (com.velvevex.mobile.model.BR.buyState == variableId) {
            setBuyState((SwitchViewState) variable);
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
        return onSearchTextChanged((MutableStateFlow<String>) object, fieldId);
      case 1 :
        return onBuyStateChanged((app.ui.binding2.StockSwitchItemBinding) object, fieldId);
      case 2 :
        return onSellStateChanged((app.ui.binding2.StockSwitchItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onBuyStateChanged(StockSwitchItemBinding BuyState, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= (2L);
      }
      return true;
    }
    return false;
  }
  private boolean onSellStateChanged(StockSwitchItemBinding SellState, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= (4L);
      }
      return true;
    }
    return false;
  }

  /**
   * The rows are run from this binding's executeBindings, so their dirty state counts as pending
   * work here too.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (buySwitch.hasPendingBindings()) {
      return true;
    }
    if (sellSwitch.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 64L;
    }
    // Invalidating both rows as well makes a full refresh reach their views, not just this header.
    buySwitch.invalidateAll();
    sellSwitch.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    buySwitch.setLifecycleOwner(owner);
    sellSwitch.setLifecycleOwner(owner);
  }

  @Override
  public void setMapState(@Nullable BottomSheetTitle mapState) {
    this.mapState = mapState;
    synchronized(this) {
      dirtyFlags |= (8L);
    }
    notifyPropertyChanged(BindingIds.mapState);
    super.requestRebind();
  }
  @Override
  public void setSellState(@Nullable SwitchViewState sellState) {
    this.sellState = sellState;
    synchronized(this) {
      dirtyFlags |= (16L);
    }
    notifyPropertyChanged(BindingIds.sellState);
    super.requestRebind();
  }
  @Override
  public void setBuyState(@Nullable SwitchViewState buyState) {
    this.buyState = buyState;
    synchronized(this) {
      dirtyFlags |= (32L);
    }
    notifyPropertyChanged(BindingIds.buyState);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field BottomSheetTitle mapState
    BottomSheetTitle mapState = this.mapState;
    // field SwitchViewState sellState
    SwitchViewState sellState = this.sellState;
    // field SwitchViewState buyState
    SwitchViewState buyState = this.buyState;
    // read mapState.getSearchQuery().getValue()
    String inputValue = null;
    // read mapState.getShowSearchField()
    boolean mapStateIsShowSearchField = false;
    // read mapState.getSearchFieldHintText()
    String mapStateSearchFieldHintText = null;
    // read mapState.getText().length()
    int mapStateTextLength = 0;
    // read mapState.getText().length() > 0
    boolean mapStateTextLengthJavaLangStringLengthGT = false;
    // read mapState.getShowBackButton()
    boolean mapStateIsShowBackButton = false;
    // read mapState.getText()
    java.lang.String mapStateText = null;
    // read mapState.getSearchQuery()
    kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> mapStateSearchQuery = null;
    // Holds the dimension later passed to applyTopMargin on the inner root; it stays 0f only on
    // passes where the 0x48 bits are clear, and then it is not used.
    float captionLayoutConstraintWidthDefaultBoolean = 0f;

    // Mask 0x49 is search query, mapState and invalidateAll; 0x48 leaves out the search-query bit.
    // For example, when only the flow emits the flags are 0x1, so the inner block is skipped and
    // only the query value is re-read and written to searchInput.
    if ((dirtyFlags & 0x49L) != 0L) {
      if ((dirtyFlags & 0x48L) != 0L) {

        if (mapState != null) {
          // read mapState.getShowSearchField()
          mapStateIsShowSearchField = mapState.getShowSearchField();
          // read mapState.getText()
          mapStateText = mapState.getText();
          // read mapState.getSearchFieldHintText()
          mapStateSearchFieldHintText = mapState.getSearchFieldHintText();
          // read mapState.getShowBackButton()
          mapStateIsShowBackButton = mapState.getShowBackButton();
        }

        // A null or empty caption gives length 0. With text "Pick" the length is 4, so the
        // caption's visibility condition is true and captionDimen is chosen; with null or "" the
        // condition is false and noCaptionDimen is used.
        if (mapStateText != null) {
            // read mapState.getText().length()
          mapStateTextLength = mapStateText.length();
        }

            // read mapState.getText().length() > 0
        mapStateTextLengthJavaLangStringLengthGT = (mapStateTextLength) > (0);
        boolean mapStateTextEmpty = mapStateTextLength == 0;
        if ((dirtyFlags & 0x48L) != 0L) {
          if (mapStateTextEmpty) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }

            // read mapState.getText().length() == 0 ? @dimen/noCaptionDimen : @dimen/captionDimen
        captionLayoutConstraintWidthDefaultBoolean = mapStateTextEmpty
                    ? root.getResources().getDimension(DimenIds.noCaptionDimen)
                    : root.getResources().getDimension(DimenIds.captionDimen);
      }

      if (mapState != null) {
        // read mapState.getSearchQuery()
        mapStateSearchQuery = mapState.getSearchQuery();
      }
      // Points local field 0 at the current flow so its emissions reach onSearchTextChanged; when
      // mapState or its query is null this receives null, and inputValue stays null.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mapStateSearchQuery);
      if (mapStateSearchQuery != null) {
        // read mapState.getSearchQuery().getValue()
        inputValue = mapStateSearchQuery.getValue();
      }
    }

    if ((dirtyFlags & 0x48L) != 0L) {
        // The trailing icon is given the search-field condition, not the back-button one, so it
        // follows the search input.
        this.searchInput.setHint(mapStateSearchFieldHintText);
      ViewAdapters.applyVisibilityCondition(this.searchInput, mapStateIsShowSearchField, null);
      ViewAdapters.applyVisibilityCondition(this.leadingIcon, mapStateIsShowBackButton, null);
      ViewAdapters.applyVisibilityCondition(this.trailingIcon, mapStateIsShowSearchField, null);
      // root here is the field, the ConstraintLayout from slot 1, not rootLayout from slot 0.
      ViewAdapters.applyTopMargin(this.root, captionLayoutConstraintWidthDefaultBoolean);
      TextViewBindingAdapter.setText(this.caption, mapStateText);
      ViewAdapters.applyVisibilityCondition(this.caption, mapStateTextLengthJavaLangStringLengthGT, null);
    }
    if ((dirtyFlags & 0x49L) != 0L) {
      TextViewBindingAdapter.setText(this.searchInput, inputValue);
    }
    // The watcher is installed only on passes that include the invalidateAll bit, such as the
    // first pass after construction.
    if ((dirtyFlags & 0x40L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchWatcher);
    }
    // Mask 0x60 is buyState plus invalidateAll and 0x50 is sellState plus invalidateAll, so a row
    // gets a new state only when its own input changed or on a full refresh.
    if ((dirtyFlags & 0x60L) != 0L) {
      this.buySwitch.setState(buyState);
    }
    if ((dirtyFlags & 0x50L) != 0L) {
      this.sellSwitch.setState(sellState);
    }
    // The rows run after they have received their states, so a new state shows in this same pass.
    ViewDataBinding.executeBindingsOn(this.buySwitch);
    ViewDataBinding.executeBindingsOn(this.sellSwitch);
  }
  /* flag mapping
      flag 0 (0x1L): mapState.searchQuery
      flag 1 (0x2L): buySwitch
      flag 2 (0x4L): sellSwitch
      flag 3 (0x8L): mapState
      flag 4 (0x10L): sellState
      flag 5 (0x20L): buyState
      flag 6 (0x40L): invalidateAll
      flag 7 (0x80L): mapState.text is not empty
      flag 8 (0x100L): mapState.text is empty
    flag mapping end*/
}
