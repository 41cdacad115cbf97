/*
 * Binds a ProductContentModel to a root layout with a title view, an HTML text view and an
 * included shimmer skeleton. While the model reports isEmpty, the skeleton is put into loading
 * state and both text views are hidden; otherwise the title and the Spanned content are shown.
 * setProductModel marks bit 0x2, invalidateAll sets bit 0x4, and a BR.all change in the skeleton
 * include sets 0x1. executeBindings pushes model values only for 0x2 or 0x4, then always runs the
 * skeleton's own bindings.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel;
import app.resources.BR;
import resources.R;

public class ProductContentBinding2 extends ProductContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags;

  static {
    // There are four view slots: 0 is the root layout, 1 and 2 are the two text views, and the
    // skeleton include sits at 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"layout_product_content_skeleton"}, new int[] {3}, new int[] {R.layout.layout_product_content_skeleton});
    sViewsWithIds = null;
  }

  public ProductContentBinding2(final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  private ProductContentBinding2(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // The local field count of 1 is the skeleton include, observed as local field 0.
    super(bindingComponent, view, 1
        , (ConstraintLayout) bindings[0]
        , (ShimmerSkeletonBinding) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.dirtyFlags = -1L;
    this.rootLayout.setTag(null);
    setContainedBinding(this.includedDrawer);
    this.priceView.setTag(null);
    this.nameView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedDrawer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaving only bit 0x4 pending is enough for executeBindings to re-read the model through
        // its 0x6 mask.
        dirtyFlags = 4L;
    }
    includedDrawer.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.productModel == variableId) {
            setProductModel((ProductContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSkeletonLayout((ShimmerSkeletonBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSkeletonLayout(final ShimmerSkeletonBinding SkeletonLayout,
      final int fieldId) {
    // Only BR.all from the skeleton counts as a change; any other id returns false and leaves the
    // flags alone.
    if (fieldId == BR.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setProductModel(final ProductContentModel ProductModel) {
    this.productModel = ProductModel;
    synchronized(this) {
        // Set under the lock because executeBindings reads and clears the flags in one
        // synchronized step; notifyPropertyChanged then informs observers of BR.productModel.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.productModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Spanned productModelContentHtml = null;
    String productModelTitle = null;
    boolean productModelIsEmpty = false;
    int productModelIsEmptyViewVisibilityConditionTrueVis = 0;
    final ProductContentModel productModel = this.productModel;
    // Mask 0x6 is the model bit 0x2 or the full bit 0x4. A null model leaves isEmpty false and the
    // title and content null, so both views lose their text but stay visible.
    if ((dirtyFlags & 0x6L) != 0L) {
      if (productModel != null) {
        productModelIsEmpty = productModel.isEmpty();
        productModelTitle = productModel.getTitle();
        productModelContentHtml = productModel.getContentHtml();
      }
      if ((dirtyFlags & 0x6L) != 0L) {
        // Bits 0x10 and 0x8 record the empty or non-empty branch in the local copy only; the
        // stored flags were already cleared above.
        if (productModelIsEmpty) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // texts are hidden while the skeleton is shown
      productModelIsEmptyViewVisibilityConditionTrueVis = productModelIsEmpty ? View.GONE : 0;
    }
    if ((dirtyFlags & 0x6L) != 0L) {
      // For example, a model whose isEmpty is true gives setLoading(true) and View.GONE for both
      // text views. False gives setLoading(false) and visibility 0, which is View.VISIBLE.
      this.includedDrawer.setLoading(productModelIsEmpty);
      TextViewBindingAdapter.setText(this.priceView, productModelContentHtml);
      this.priceView.setVisibility(productModelIsEmptyViewVisibilityConditionTrueVis);
      TextViewBindingAdapter.setText(this.nameView, productModelTitle);
      this.nameView.setVisibility(productModelIsEmptyViewVisibilityConditionTrueVis);
    }
    // This runs even when only the skeleton bit 0x1 was set, so a change inside the include is
    // rendered without touching the text views.
    ViewDataBinding.executeBindingsOn(this.includedDrawer);
  }
}
