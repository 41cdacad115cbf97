/*
 * Binds one product image in a list item. setModel stores the model, sets the model dirty bit and
 * requests a rebind. executeBindings later reads and clears the flags under the lock, then loads
 * the model's image URL into productImage with a placeholder drawable. invalidateAll forces the
 * same path through a separate full-rebind bit. Nothing is observed, so only setModel or
 * invalidateAll update the view.
 */
package checkoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.checkout3.GoToCheckoutProduct;
import checkoutresources.CheckoutResourceIds;
import images.ImageBindingAdapters;
import resources.BR;
import resources.DrawableIds;

/**
 * Binding of one product of the go-to-checkout dialog (layout item_go_to_checkout_product): the
 * product's image, bound to a GoToCheckoutProduct.
 */
public class ItemGoToCheckoutProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @Nullable
  private GoToCheckoutProduct mModel;

  // 0x1 model, 0x2 full rebind
  private long mDirtyFlags = -1L;

  public ItemGoToCheckoutProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root 0, the image 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemGoToCheckoutProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable slots are ever registered.
    super(bindingComponent, root, 0);
    productImage = (ImageView) bindings[1];
    ((View) bindings[0]).setTag(null);
    productImage.setTag(null);
    // The binding starts dirty, so the first pass loads the placeholder even before any model is
    // set.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemGoToCheckoutProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must add the root to
    // its container.
    return ViewDataBinding.<ItemGoToCheckoutProductBinding>inflateInternal(inflater, CheckoutResourceIds.item_go_to_checkout_product, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning here drops the model bit, but 0x2 alone still passes the 0x3 mask in
      // executeBindings, so the image is still reloaded.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.model == variableId) {
      setModel((GoToCheckoutProduct) variable);
      return true;
    }
    return false;
  }

  public void setModel(@Nullable GoToCheckoutProduct model) {
    mModel = model;
    synchronized (this) {
      // The bit is OR-ed in, so a pending full rebind is kept: 0x2 | 0x1 gives 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that the model variable changed.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Nullable
  public GoToCheckoutProduct getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no change ever needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared inside the lock, so a setModel during binding sets a
      // fresh bit for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoToCheckoutProduct model = mModel;
    // Either bit reloads the image; when the flags are 0, nothing is done.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model loads a null URL, which shows the placeholder.
      String imageUrl = model != null ? model.getImageUrl() : null;
      // The placeholder is resolved from the image view's context on every bind; the last argument
      // is passed as null.
      ImageBindingAdapters.loadImage(productImage, imageUrl, AppCompatResources.getDrawable(productImage.getContext(), DrawableIds.placeholder), null);
    }
  }
}
