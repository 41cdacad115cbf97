/*
 * Abstract binding for the product overview header teaser: a placeholder frame, the teaser image,
 * an image overlay and a shimmer view, driven by a HeaderTeaserModel and a boxed visibility flag.
 * The getters return the stored variables, and the static inflate methods build the binding from
 * the header teaser layout. A concrete subclass pushes the stored values into the views on each
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.Layouts;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel;

public abstract class HeaderTeaserBinding extends ViewDataBinding {

  protected HeaderTeaserModel mHeaderTeaser;

  /**
   * Boxed, so it may be null; HeaderTeaserBindingImpl treats null as false when binding.
   */
  protected Boolean mVisibilityFlag;

  @NonNull
  public final FrameLayout placeholderFrame;
  @NonNull
  public final AppCompatImageView teaserImage;
  @NonNull
  public final ShimmerFrameLayout shimmerView;
  @NonNull
  public final AppCompatImageView teaserImageOverlay;

  protected HeaderTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout placeholderFrame, AppCompatImageView teaserImage, ShimmerFrameLayout shimmerView,
      AppCompatImageView teaserImageOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderFrame = placeholderFrame;
    this.teaserImage = teaserImage;
    this.shimmerView = shimmerView;
    this.teaserImageOverlay = teaserImageOverlay;
  }

  public abstract void setHeaderTeaser(@Nullable HeaderTeaserModel headerTeaser);

  public abstract void setVisibilityFlag(@Nullable Boolean visibilityFlag);

  /**
   * Returns the model held in the field by the latest setHeaderTeaser call, or null if none was
   * stored.
   */
  @Nullable
  public HeaderTeaserModel getHeaderTeaser() {
    return mHeaderTeaser;
  }

  @Nullable
  public Boolean getVisibilityFlag() {
    return mVisibilityFlag;
  }

  @NonNull
  public static HeaderTeaserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Delegates with the application-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderTeaserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object dataBindingComponent) {
    // The cast holds only because app.resources.LayoutIds.item_product_overview_header_teaser inflates to a HeaderTeaserBinding.
    return (HeaderTeaserBinding) ViewDataBinding.inflateInternal(inflater, app.resources.LayoutIds.item_product_overview_header_teaser, parent, attachToParent, dataBindingComponent);
  }
}
