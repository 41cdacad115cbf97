/*
 * Declares typed handles for the card list layout's views and a slot for the search suggestion
 * view model. Static inflate helpers build the concrete binding from LayoutIds.cardList.
 * Subclasses supply setViewModel and the pass that fills the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import app.search.suggestions2.SearchSuggestionViewModel;

public abstract class CardListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * A subclass's setViewModel stores it here and its executeBindings reads it.
   */
  protected SearchSuggestionViewModel viewModel;

  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, RelativeLayout container, RecyclerView recyclerView,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable SearchSuggestionViewModel viewModel);

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for it, so the
    // cast holds only for that layout.
    return (CardListBinding)inflateInternal(inflater, LayoutIds.cardList, root, attachToRoot, component);
  }
}
