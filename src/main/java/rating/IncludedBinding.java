/*
 * Shows a RatingModel in a TextView that the binding creates and adds to the root, so the root
 * must be a FrameLayout. setRatingModel stores the model and marks the binding dirty. The next
 * executeBindings clears the flag and writes the text and click listener from a local copy of the
 * model. Reads and writes of the flag take the binding's lock.
 */
package rating;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.RatingModel;

import java.util.Locale;

/**
 * Binding of the included layout view_product_rating, written plainly: a product's rating as its
 * stars and number of ratings; a tap opens the rating page through the model's listener.
 */
public class IncludedBinding extends ViewDataBinding {
  @NonNull public final TextView ratingText;
  @Nullable private RatingModel ratingModel;
  /**
   * It starts true, so hasPendingBindings reports work before any model is set.
   */
  private boolean dirty = true;

  public IncludedBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ratingText = new TextView(root.getContext());
    ((FrameLayout) root).addView(ratingText);
    root.setTag(null);
    setRootTag(root);
  }

  public void setRatingModel(@Nullable RatingModel ratingModel) {
    this.ratingModel = ratingModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // The model is read once into a local, so the click lambda keeps this model even if
    // setRatingModel replaces it later.
    final RatingModel model = ratingModel;
    // With no model or zero ratings, the text is empty and a tap does nothing.
    if (model == null || model.getRatingCount() == 0) {
      ratingText.setText("");
      getRoot().setOnClickListener(null);
    } else {
      // Locale.ROOT keeps the decimal point fixed, so 4.56 stars and 12 ratings give "★ 4.6 (12)".
      ratingText.setText(String.format(Locale.ROOT, "\u2605 %.1f (%d)", model.getRatingStars(), model.getRatingCount()));
      getRoot().setOnClickListener(v -> model.getRatingClickListener().invoke(model.getRatingUrl(), model.getLegacyRatingTemplateUrl()));
    }
  }
}
