/*
 * Base binding for a loading card with a shimmer, three placeholder views, an image, four text
 * views and two ConstraintLayouts, driven by one Boolean held in loading. A concrete subclass
 * implements setShowLoading; ProductDetailLoadingBinding toggles content and shimmer from that
 * flag. Both inflate overloads reach inflateInternal with R.layout.item_search_result_overview,
 * and the shorter one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import resources.R;

public abstract class ProductLoadingBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final ConstraintLayout content;

  public final AppCompatImageView image;

  public final ShimmerFrameLayout shimmer;

  public final View firstPlaceholder;

  public final View secondPlaceholder;

  public final View thirdPlaceholder;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView detailText;

  /**
   * Nullable; ProductDetailLoadingBinding unboxes null as false.
   */
  protected Boolean loading;

  protected ProductLoadingBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final ConstraintLayout container,
      final ConstraintLayout content, final AppCompatImageView image,
      final ShimmerFrameLayout shimmer, final View firstPlaceholder, final View secondPlaceholder,
      final View thirdPlaceholder, final AppCompatTextView titleText,
      final AppCompatTextView subtitleText, final AppCompatTextView priceText,
      final AppCompatTextView detailText) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.content = content;
    this.image = image;
    this.shimmer = shimmer;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
  }

  /**
   * In ProductDetailLoadingBinding this stores the value in loading, marks it dirty and requests a
   * rebind; setVariable reaches it through BR.showLoading.
   */
  public abstract void setShowLoading(Boolean loading);

  public static ProductLoadingBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductLoadingBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // inflateInternal returns the binding for this layout, and the cast narrows it to this base
    // type.
    return ((ProductLoadingBinding) ViewDataBinding.<ProductLoadingBinding>inflateInternal(inflater, R.layout.item_search_result_overview, root, attachToRoot, component));
  }
}
