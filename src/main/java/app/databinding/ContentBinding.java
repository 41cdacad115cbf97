/*
 * Abstract binding base for the toolbar content layout. It holds a linear container, an included
 * toolbar binding and a title text view, plus the UrlMappingViewModel that a subclass binds.
 * inflate loads LayoutIds.toolbarContent through the library, and getViewModel returns whatever
 * setViewModel last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import app.product2.UrlMappingViewModel;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ContentBinding extends ViewDataBinding{
  public final LinearLayout container;

  /**
   * The toolbar is a nested binding of its own, not a plain view, so a subclass has to pass
   * invalidation, lifecycle and execution on to it.
   */
  public final ToolbarScreenBinding toolbar;

  public final AppCompatTextView title;

  protected UrlMappingViewModel mViewModel;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ToolbarScreenBinding toolbar, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.title = title;
  }

  public abstract void setViewModel(UrlMappingViewModel viewModel);

  /**
   * Returns null until a subclass's setViewModel has stored a value.
   */
  public UrlMappingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the library's default component.
   */
  public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ContentBinding>inflateInternal(inflater, LayoutIds.toolbarContent, root, attachToRoot, component);
  }
}
