/*
 * Binds a suggestion row whose only view is the root text view. setSuggestionModel, or setVariable
 * with BR.suggestionModel, stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then reads the suggestion's text and writes it into the text view. No LiveData
 * is observed, so a text change inside a model that is already set shows only after the model is
 * set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;

public class SearchSuggestionItemBinding extends SearchSuggestionBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // There are no includes and no id lookups, because the root is the only bound view.
    includedLayouts = null;
    viewIdMap = null;
  }


  // dirty bits: 0x1 suggestionModel, 0x2 full rebind
  private long dirtyFlags = -1L;

  public SearchSuggestionItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot: the root, which is also the title view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }

  private SearchSuggestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is tracked, so onFieldChange returns false for every
    // id.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[0]
        );
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full rebind bit, which the 0x3 mask includes.
      dirtyFlags = 2;
    }
    requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling generic callers that the variable does not belong to
        // this layout.
        if (BR.suggestionModel == variableId) {
            setSuggestionModel((SearchSuggestionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public void setSuggestionModel(@Nullable SearchSuggestionItemModel SuggestionModel) {
    this.suggestionModel = SuggestionModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.suggestionModel);
    // requestRebind schedules a pass instead of binding right away.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      // Copying and clearing under the lock means a model set during the pass triggers another
      // one.
      dirtyFlags = 0;
    }
    SearchSuggestionItemModel suggestionModelValue = suggestionModel;
    java.lang.String suggestionModelSuggestionText = null;
    com.velvevex.mobile.model.remote.search.suggestion.Suggestion suggestionModelSuggestion = null;

    // 0x3 is suggestionModel (0x1) or full rebind (0x2).
    if ((dirtyFlagsLocal & 0x3L) != 0) {



        if (suggestionModelValue != null) {
          // read suggestionModel.suggestion
          suggestionModelSuggestion = suggestionModelValue.getSuggestion();
        }
        // A null model or a null suggestion leaves the text null.
        if (suggestionModelSuggestion != null) {
          // read suggestionModel.suggestion.text
          suggestionModelSuggestionText = suggestionModelSuggestion.getText();
        }
    }
    if ((dirtyFlagsLocal & 0x3L) != 0) {
      // TextViewBindingAdapter.setText skips the write when the text is unchanged; a null text
      // leaves the view empty.
      TextViewBindingAdapter.setText(this.titleView, suggestionModelSuggestionText);
    }
  }
}
