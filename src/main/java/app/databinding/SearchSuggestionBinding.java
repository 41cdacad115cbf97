/*
 * Base for the search suggestion row layout. It exposes the title text view, keeps a
 * SearchSuggestionItemModel slot for subclasses and inflates LayoutIds.searchSuggestion into the
 * concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel;

import resources.LayoutIds;

public abstract class SearchSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  protected SearchSuggestionItemModel suggestionModel;

  protected SearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Implementations store the model and schedule a pass that writes its text into titleView, as
   * SearchSuggestionItemBinding does.
   */
  public abstract void setSuggestionModel(
      @Nullable SearchSuggestionItemModel suggestionModel);

  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only for the binding registered to that layout.
    return (SearchSuggestionBinding)inflateInternal(inflater, LayoutIds.searchSuggestion, root, attachToRoot, component);
  }
}
