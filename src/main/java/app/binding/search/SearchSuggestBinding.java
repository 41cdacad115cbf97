/*
 * Abstract base for the region search screen: it exposes the scroll view, both recycler views, the
 * barrier, a constraint layout with its icon, and two nested bindings for the included layouts. It
 * also keeps the last spanned text and view model handed to its setters. A subclass decides how
 * those values reach the views, and the static inflate methods hand
 * R.layout.fragment_region_search to ViewDataBinding.inflateInternal.
 */
package app.binding.search;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.regionsearch.RegionSearchViewModel;
import app.ui.binding4.ToolbarScreenBinding;
import search.R;

/**
 * Binding for R.layout.fragment_region_search. It holds two recycler views in a scroll view and two
 * included layouts as nested bindings.
 */
public abstract class SearchSuggestBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding for the included icon layout; the subclass forwards spanned text to it.
   */
  @NonNull
  public final SuggestIconBinding includeIcon;

  @NonNull
  public final AppCompatImageView suggestIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSecondary;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding typed ToolbarScreenBinding; the subclass runs its pending bindings inside its
   * own passes.
   */
  @NonNull
  public final ToolbarScreenBinding includeEmptyState;

  /**
   * Holds the last text given to setSpannedText; getSpannedText returns it unchanged.
   */
  protected Spanned mSpannedText;

  /**
   * Holds the last view model given to setViewModel; null until one is set.
   */
  protected RegionSearchViewModel mViewModel;

  protected SearchSuggestBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier barrier, final ConstraintLayout constraintLayout,
      final SuggestIconBinding includeIcon, final AppCompatImageView suggestIcon,
      final RecyclerView recyclerView, final RecyclerView recyclerViewSecondary,
      final NestedScrollView scrollView, final ToolbarScreenBinding includeEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.constraintLayout = constraintLayout;
    this.includeIcon = includeIcon;
    this.suggestIcon = suggestIcon;
    this.recyclerView = recyclerView;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.scrollView = scrollView;
    this.includeEmptyState = includeEmptyState;
  }

  /**
   * Implementations store the text and forward it to includeIcon on the next binding pass.
   */
  public abstract void setSpannedText(@Nullable final Spanned spannedText);

  @Nullable
  public Spanned getSpannedText() {
    return mSpannedText;
  }

  @Nullable
  public RegionSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model; the view model may be null.
   */
  public abstract void setViewModel(@Nullable final RegionSearchViewModel viewModel);

  @NonNull
  public static SearchSuggestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates R.layout.fragment_region_search, including both nested layouts.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_region_search, root, attachToRoot, component);
  }
}
