/*
 * Abstract data-binding base for the start-screen recipes slider. It exposes final references to
 * the root layout, an image, a LinearLayoutCompat container, a RecyclerView, and title and
 * description text views, keeps the bound RecipesSliderModel in mModel, and inflates
 * view_start_recipes; the concrete subclass implements setModel and writes the model's values into
 * these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIdsFirst;

import com.velvevex.eci.service.viewstatemodel.start.RecipesSliderModel;

public abstract class RecipesSliderBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final LinearLayoutCompat container;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView descriptionView;

  /**
   * Last model passed to setModel; subclasses read it when they execute bindings.
   */
  protected RecipesSliderModel mModel;

  /**
   * The views arrive already located by the subclass, which knows the binding slot of each;
   * _localFieldCount sizes the base class's observable-field tracking.
   */
  protected RecipesSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView imageView, LinearLayoutCompat container,
      RecyclerView recyclerView, AppCompatTextView titleView, AppCompatTextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public abstract void setModel(RecipesSliderModel model);

  /**
   * Convenience overload that supplies DataBindingUtil's default binding component.
   */
  public static RecipesSliderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipesSliderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates ResourceIdsFirst.view_start_recipes. The result is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, ResourceIdsFirst.view_start_recipes, root, attachToRoot, component);
  }
}
