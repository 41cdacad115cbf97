/*
 * Concrete binding for the recipe card: the card, image, content layout, and title and time text
 * views, with the recipe as its only variable. setRecipe sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings snapshots the flags, reads the title, image URL and subtitle from the recipe,
 * and writes them into the image and the two text views, loading the image with a placeholder. A
 * null recipe clears both texts and passes a null URL.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.remote.Recipe;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import resources.BindingIds;
import resources.DrawableIds;
import app.resources.ViewIds;

public class RecipeBinding extends RecipeCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Layout containers with ids but no expressions sit at slots 4 and 5 of the six-slot array.
    sViewsWithIds.put(ViewIds.recipeLayout, 4);
    sViewsWithIds.put(ViewIds.contentLayout, 5);
  }

  private long dirtyFlags = -1;

  public RecipeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (CardView) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (LinearLayoutCompat) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.card.setTag(null);
    this.image.setTag(null);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // Runs a first full bind, so the views are set even before a recipe arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the recipe id is recognised; any other id returns false and the value is not cast.
    if (BindingIds.recipe == variableId) {
      setRecipe((Recipe) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setRecipe(Recipe recipe) {
    // The field is stored before the bit is set, so the pending bind reads the new recipe.
    this.recipe = recipe;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.recipe);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so a setRecipe that arrives mid-bind re-marks its bit
      // for another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String recipeTitle = null;
    Recipe recipe = this.recipe;
    String recipeImageUrl = null;
    String recipeSubTitle = null;

    // Mask 0x3 covers the recipe bit and invalidate-all; either one re-reads all three values.
    if ((dirtyFlags & 0x3L) != 0) {
      if (recipe != null) {
        // read recipe.title
        recipeTitle = recipe.getTitle();
        // read recipe.imageUrl
        recipeImageUrl = recipe.getImageUrl();
        // read recipe.subTitle
        recipeSubTitle = recipe.getSubTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The placeholder is looked up from the image view's context on every bind.
      ImageBindingAdapters.loadImage(this.image, recipeImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), DrawableIds.imagePlaceholder), null);
      TextViewBindingAdapter.setText(this.titleText, recipeTitle);
      // The recipe's subTitle is what timeText shows.
      TextViewBindingAdapter.setText(this.timeText, recipeSubTitle);
    }
  }
}
