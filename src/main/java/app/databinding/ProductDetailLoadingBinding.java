/*
 * Binds one Boolean, showLoading, to a loading layout. When it is true the shimmer is visible and
 * the content gets a false visibility condition; when it is false or null the shimmer is gone and
 * the content gets true. The subtitle is set to a fixed loading string only on a full rebind.
 * setShowLoading stores the value in loading, sets bit 0x1 and requests a rebind, invalidateAll
 * sets bit 0x2, and executeBindings takes and clears both bits under the lock before touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.resources.BR;
import resources.R;

public class ProductDetailLoadingBinding extends ProductLoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;

  private long dirtyFlags;

  static {
    sIncludes = null;
    // Slots 0 to 3 are the root, content, subtitle text and shimmer, the views this binding writes
    // to. Together with these eight id entries they make the 12 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.priceText, 4);
    sViewsWithIds.put(R.id.detailText, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.image, 7);
    sViewsWithIds.put(R.id.titleText, 8);
    sViewsWithIds.put(R.id.thirdPlaceholder, 9);
    sViewsWithIds.put(R.id.firstPlaceholder, 10);
    sViewsWithIds.put(R.id.secondPlaceholder, 11);
  }

  public ProductDetailLoadingBinding(final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
  }

  private ProductDetailLoadingBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // There are zero observed fields. The ConstraintLayout in slot 6 is passed as container and
    // the one in slot 1 as content.
    super(bindingComponent, view, 0
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (AppCompatImageView) bindings[7]
        , (ShimmerFrameLayout) bindings[3]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        );
    this.dirtyFlags = -1L;
    this.content.setTag(null);
    // The LinearLayout root in slot 0 is kept only in this class, since the base class has no
    // field for it; its tag is cleared like those of the other bound views.
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.shimmer.setTag(null);
    this.subtitleText.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the pending bits with 0x2 only. Because the 0x3 mask includes that bit, a
        // full rebind also re-applies visibility from the current loading value.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showLoading == variableId) {
            setShowLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // With no observed fields, there is no notification to handle.
    return false;
  }

  @Override
  public void setShowLoading(final Boolean ShowLoading) {
    this.loading = ShowLoading;
    synchronized(this) {
        // Set under the lock so that a concurrent executeBindings either sees this bit or runs
        // after it is set.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showLoading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean showLoadingNot = false;
    int showLoadingViewVisibilityConditionVisibleGone = 0;
    int loadingText = 0;
    final Boolean ShowLoading = this.loading;
    if ((dirtyFlags & 0x3L) != 0L) {
      // safeUnbox turns a null Boolean into false, so a value that was never set shows the content
      // and hides the shimmer.
      final boolean showLoadingBoolean = safeUnbox(ShowLoading);
      if ((dirtyFlags & 0x3L) != 0L) {
        if (showLoadingBoolean) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      // For example, loading TRUE gives View.VISIBLE for the shimmer and false for the content
      // condition; FALSE gives View.GONE and true.
      showLoadingViewVisibilityConditionVisibleGone = showLoadingBoolean ? View.VISIBLE : View.GONE;
      showLoadingNot = !showLoadingBoolean;
    }
    // the text is only set on a full rebind
    if ((dirtyFlags & 0x2L) != 0L) {
      loadingText = R.string.product_detail_loading;
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      // The content view's visibility goes through the shared adapter, while the shimmer's is set
      // directly.
      ViewAdapters.applyVisibilityCondition(this.content, showLoadingNot, null);
      this.shimmer.setVisibility(showLoadingViewVisibilityConditionVisibleGone);
    }
    if ((dirtyFlags & 0x2L) != 0L) {
      TextViewBindings.setFormattedText(this.subtitleText, loadingText, null, null, null);
    }
  }
}
