/*
 * Abstract binding for the recipe card item. Six final fields hold the views found at inflation,
 * and a protected Recipe holds the variable that the generated subclass's setRecipe stores and
 * binds. The inflate overloads inflate item_start_recipe through ViewDataBinding.inflateInternal,
 * using DataBindingUtil's default component unless one is given, and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsFirst;

import com.velvevex.mobile.model.remote.Recipe;

public abstract class RecipeCardBinding extends ViewDataBinding {
  /**
   * Its own field, set from the constructor argument, and separate from ViewDataBinding's
   * getRoot().
   */
  public final ConstraintLayout root;

  public final CardView card;

  public final AppCompatImageView image;

  public final LinearLayoutCompat tagsContainer;

  public final AppCompatTextView titleText;

  public final AppCompatTextView timeText;

  protected Recipe recipe;

  protected RecipeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardView card, AppCompatImageView image,
      LinearLayoutCompat tagsContainer, AppCompatTextView titleText, AppCompatTextView timeText) {
    // The local field count tells ViewDataBinding how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.image = image;
    this.tagsContainer = tagsContainer;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  public abstract void setRecipe(Recipe recipe);

  public static RecipeCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipeCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast assumes the binding created for ResourceIdsFirst.item_start_recipe extends this
    // class.
    return (RecipeCardBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsFirst.item_start_recipe, root, attachToRoot, component);
  }
}
