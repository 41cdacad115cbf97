/*
 * Shows or hides a card and an empty-state layout from two LiveData<Boolean> values of a
 * SearchSuggestionViewModel, and picks the empty-state message. setViewModel sets bit 0x4,
 * invalidateAll sets 0x8, and changes in the observed LiveData set 0x1 (suggestions empty) or 0x2
 * (no results). executeBindings re-reads each LiveData only when its own bit, the view model bit
 * or the full bit is set. It then re-registers that LiveData under its local field id and applies
 * visibility and title text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.resources.BR;
import resources.R;
import app.search.suggestions2.SearchSuggestionViewModel;

public class ProductOffersBinding extends CardListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;

  private long dirtyFlags;

  static {
    // Only the RecyclerView has an id entry, in slot 4. The container, card, root LinearLayout and
    // title fill slots 0 to 3.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  public ProductOffersBinding(final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private ProductOffersBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // There are two observed fields: local id 0 is the empty LiveData and id 1 is the no-results
    // LiveData, matching onFieldChange and the updateLiveDataRegistration calls.
    super(bindingComponent, view, 2
        , (CardView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.dirtyFlags = -1L;
    this.cardView.setTag(null);
    this.root = (LinearLayout) bindings[2];
    this.root.setTag(null);
    this.container.setTag(null);
    this.titleView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone is enough, because it lies in both masks 0xd and 0xe, so both LiveData are
        // re-read and re-registered.
        dirtyFlags = 8L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyLiveData((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeNoResultsLiveData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeNoResultsLiveData(final LiveData<Boolean> noResultsLiveData,
      final int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEmptyLiveData(final LiveData<Boolean> emptyLiveData, final int fieldId) {
    // Returning true tells the caller that this change needs a rebind; other field ids leave the
    // flags untouched.
    if (fieldId == BR.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(final SearchSuggestionViewModel ViewModel) {
    // Stored in the base field before the bit is set, so the next executeBindings reads the new
    // model.
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelEmpty = false;
    boolean viewModelNotEmpty = false;
    boolean viewModelNoResults = false;
    final SearchSuggestionViewModel viewModel = this.viewModel;
    LiveData<Boolean> viewModelEmptyLiveData = null;
    LiveData<Boolean> viewModelNoResultsLiveData = null;
    // Mask 0xf is any pending bit. Mask 0xd is the empty LiveData bit 0x1 together with the view
    // model and full bits, and mask 0xe is the no-results bit 0x2 together with them.
    if ((dirtyFlags & 0xfL) != 0L) {
      if ((dirtyFlags & 0xdL) != 0L) {
        if (viewModel != null) {
          viewModelEmptyLiveData = viewModel.getSuggestionsEmptyLiveData();
        }
        // Registration happens on every pass through this branch, so the LiveData observed under
        // id 0 always follows the current view model.
        updateLiveDataRegistration(0, viewModelEmptyLiveData);
        // A missing LiveData or a null value unboxes to false, which gives the card a true
        // condition and the root layout a false one.
        viewModelEmpty = safeUnbox(viewModelEmptyLiveData != null ? viewModelEmptyLiveData.getValue() : null);
        viewModelNotEmpty = !viewModelEmpty;
      }
      if ((dirtyFlags & 0xeL) != 0L) {
        if (viewModel != null) {
          viewModelNoResultsLiveData = viewModel.getNoResultsLiveData();
        }
        updateLiveDataRegistration(1, viewModelNoResultsLiveData);
        viewModelNoResults = safeUnbox(viewModelNoResultsLiveData != null ? viewModelNoResultsLiveData.getValue() : null);
        if ((dirtyFlags & 0xeL) != 0L) {
          // For example, getNoResultsLiveData holding TRUE sets 0x20 and selects the no-matches
          // string; FALSE or null sets 0x10 and selects the plain empty string.
          if (viewModelNoResults) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
      }
    }
    // 0x20 selects the no-results message, 0x10 the plain empty message
    final int viewModelNoResultsError = ((dirtyFlags & 0x20L) != 0L) ? R.string.product_offers_empty_result_no_matches_test : 0;
    final int viewModelEmptyError = ((dirtyFlags & 0x10L) != 0L) ? R.string.product_offers_empty_result : 0;
    // When only the empty bit 0x1 changed, titleText stays 0, and the title is not touched below
    // because the 0xe check fails.
    final int titleText = ((dirtyFlags & 0xeL) != 0L) ? (viewModelNoResults ? viewModelNoResultsError : viewModelEmptyError) : 0;
    if ((dirtyFlags & 0xdL) != 0L) {
      // The card gets the not-empty condition and the root layout the empty one, both from the
      // same unboxed value.
      ViewAdapters.applyVisibilityCondition(this.cardView, viewModelNotEmpty, null);
      ViewAdapters.applyVisibilityCondition(this.root, viewModelEmpty, null);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      TextViewBindings.setFormattedText(this.titleView, titleText, null, null, null);
    }
  }
}
