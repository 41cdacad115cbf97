/*
 * Declares the view handles and the bindable flyer item for a card layout, and inflates that
 * layout through the data binding runtime. Inflation goes through inflateInternal, which returns
 * the concrete binding with every view field already assigned. Callers then pass a FlyerItem
 * through setModel, which a subclass implements, and read it back with getModel.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerListItem;
import resources.LayoutIds;

/**
 * The view references are final and set once in the constructor. Together they cover the card, its
 * five images, its four rows, the bottom row and the title.
 */
public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final AppCompatImageView imageFifth;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final LinearLayout rowFourth;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected FlyerListItem.FlyerItem mViewModel;

  /**
   * Only stores the passed views. The base constructor receives the component, the root and the
   * count of observable slots the subclass will track.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatImageView imageFirst, AppCompatImageView imageSecond,
      AppCompatImageView imageThird, AppCompatImageView imageFourth, AppCompatImageView imageFifth,
      LinearLayout rowFirst, LinearLayout rowSecond, LinearLayout rowThird, LinearLayout rowFourth,
      RelativeLayout bottomRow, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.bottomRow = bottomRow;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable FlyerListItem.FlyerItem model);

  @Nullable
  public FlyerListItem.FlyerItem getModel() {
    return mViewModel;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses the process-wide default binding component. It gives the same
    // result as the four-argument version called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * LayoutIds.item_flyer_overview ties this binding to that one layout. The three-argument overload passes
   * the default component.
   */
  @NonNull
  @Deprecated
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_flyer_overview, root, attachToRoot, component);
  }
}
