/*
 * Abstract binding for the list-screen layout. It exposes the container, content, recycler and
 * title views plus the included toolbar and progress bindings. A concrete subclass supplies the
 * views through the protected constructor and implements setViewModel, which stores the
 * PropertyFilterViewModel in mViewModel. inflate reaches that subclass through
 * ViewDataBinding.inflateInternal with Layouts.layoutListScreen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.PropertyFilterViewModel;
import resources.Layouts;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ProgressBinding progressBinding;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ToolbarScreenBinding toolbarBinding;
  @NonNull
  public final AppCompatTextView titleView;
  @Bindable
  protected PropertyFilterViewModel mViewModel;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ConstraintLayout contentLayout, ProgressBinding progressBinding,
      RecyclerView recyclerView, ToolbarScreenBinding toolbarBinding,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.progressBinding = progressBinding;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.titleView = titleView;
  }

  /**
   * Non-deprecated entry point. It passes DataBindingUtil's default component to the four-argument
   * overload.
   */
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListScreenBinding)ViewDataBinding.<ListScreenBinding>inflateInternal(inflater, Layouts.layoutListScreen, root, attachToRoot, component);
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. Null is accepted
   * and clears the title and loading inputs on the next pass.
   */
  public abstract void setViewModel(@Nullable PropertyFilterViewModel ViewModel);
}
