/*
 * Declares the single title text view and bindable model of the search suggestion title item, plus
 * factory methods that inflate item_search_suggestion_title. SearchSuggestionTitleItemBindingImpl
 * supplies setModel and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.R;

import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel;

public abstract class SearchSuggestionTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected SearchSuggestionTitleItemModel model;

  /**
   * The title text view is also the layout's root, since the implementation passes binding slot 0
   * here.
   */
  protected SearchSuggestionTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable SearchSuggestionTitleItemModel model);

  @NonNull
  public static SearchSuggestionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the library, which inflates the layout and returns the binding created for it.
   * The non-deprecated overload passes the default component.
   */
  @NonNull
  @Deprecated
  public static SearchSuggestionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionTitleItemBinding>inflateInternal(inflater, R.layout.item_search_suggestion_title, root, attachToRoot, component);
  }
}
