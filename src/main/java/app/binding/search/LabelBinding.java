/*
 * Abstract base for the search header row: it holds the container and the title and subtitle text
 * views, plus the two strings last passed to the setters. Subclasses implement setTitle and
 * setSubtitle so that each setter stores its string and schedules a rebind that pushes it into the
 * matching text view. The getters only return the stored fields and do not read the views.
 */
package app.binding.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.R;

/**
 * Binding for R.layout.search_suggests_header_view_holder: title and subtitle strings bound to two text views.
 */
public abstract class LabelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Last value given to setSubtitle; it may be null and stays null until a setter runs.
   */
  protected String mSubtitle;

  /**
   * Last value given to setTitle; null is allowed and means no title text.
   */
  protected String mTitle;

  protected LabelBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout container,
      final AppCompatTextView subtitleView, final AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Implementations store the value in mSubtitle and schedule a rebind of subtitleView.
   */
  public abstract void setSubtitle(@Nullable final String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations store the value in mTitle and schedule a rebind of titleView.
   */
  public abstract void setTitle(@Nullable final String title);

  @NonNull
  public static LabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflates R.layout.search_suggests_header_view_holder. Unless attachToRoot is true, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_suggests_header_view_holder, root, attachToRoot, component);
  }
}
