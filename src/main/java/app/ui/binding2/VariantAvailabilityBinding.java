/*
 * Declares the abstract data-binding class for the store detail layout. It holds final references
 * to that layout's views and to one nested binding, and three nullable model slots that subclasses
 * fill through abstract setters and the getters read back. Instances come from the static inflate
 * methods, which hand the layout id to ViewDataBinding.inflateInternal. The three-argument form
 * supplies DataBindingUtil's default component and then delegates to the four-argument form.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import actions.ItemActions;
import app.product.model2.FenteRoModel;
import app.store.StoreInfo;
import res.AvailabilityBindingIds;

/**
 * Only view references and model fields live here. Storing a model and pushing it into the views
 * is left to a concrete subclass, since all three setters are abstract.
 */
public abstract class VariantAvailabilityBinding extends ViewDataBinding {

  public final Barrier barrier;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout signetLayout;
  public final Guideline guideline;
  public final AppCompatImageView imageLeft;
  public final AppCompatImageView imageRight;
  public final AppCompatImageView imageBadge;
  /**
   * Binding of an included layout rather than a plain view, so its own views and variables are
   * reached through this object.
   */
  public final AvailabilitySignetBinding toolbarInclude;
  public final LinearLayoutCompat linearContainer;
  public final ScrollView scrollContainer;
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView priceText;
  public final AppCompatTextView detailText;
  public final AppCompatTextView unitText;
  public final AppCompatTextView stockText;
  public final AppCompatTextView deliveryText;
  public final AppCompatTextView pickupText;
  public final AppCompatTextView statusText;
  public final AppCompatTextView infoText;
  public final AppCompatTextView hintText;
  public final AppCompatTextView footnoteText;
  public final AppCompatTextView labelOneText;
  public final AppCompatTextView labelTwoText;
  public final AppCompatTextView labelThreeText;
  public final AppCompatTextView labelFourText;
  public final AppCompatTextView labelFiveText;
  public final AppCompatTextView labelSixText;
  public final AppCompatTextView labelSevenText;
  public final AppCompatTextView labelEightText;
  public final AppCompatTextView labelNineText;
  public final AppCompatTextView labelTenText;
  public final AppCompatTextView labelElevenText;
  public final AppCompatTextView labelTwelveText;
  public final AppCompatTextView labelThirteenText;

  /**
   * Backing field for getProductModel. It stays null until a subclass setter stores a value, and
   * null is accepted since the setter parameter is nullable.
   */
  @Nullable
  protected StoreInfo mProductModel;

  @Nullable
  protected FenteRoModel mToolbarModel;

  @Nullable
  protected ItemActions mSignetModel;

  /**
   * Stores each view passed in the field of the same name. The first three arguments go unchanged
   * to ViewDataBinding, where _localFieldCount sets how many observable local fields the binding
   * can track.
   */
  protected VariantAvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout, ConstraintLayout signetLayout,
      Guideline guideline, AppCompatImageView imageLeft, AppCompatImageView imageRight,
      AppCompatImageView imageBadge, AvailabilitySignetBinding toolbarInclude,
      LinearLayoutCompat linearContainer, ScrollView scrollContainer, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView detailText,
      AppCompatTextView unitText, AppCompatTextView stockText, AppCompatTextView deliveryText,
      AppCompatTextView pickupText, AppCompatTextView statusText, AppCompatTextView infoText,
      AppCompatTextView hintText, AppCompatTextView footnoteText, AppCompatTextView labelOneText,
      AppCompatTextView labelTwoText, AppCompatTextView labelThreeText,
      AppCompatTextView labelFourText, AppCompatTextView labelFiveText,
      AppCompatTextView labelSixText, AppCompatTextView labelSevenText,
      AppCompatTextView labelEightText, AppCompatTextView labelNineText,
      AppCompatTextView labelTenText, AppCompatTextView labelElevenText,
      AppCompatTextView labelTwelveText, AppCompatTextView labelThirteenText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.signetLayout = signetLayout;
    this.guideline = guideline;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageBadge = imageBadge;
    this.toolbarInclude = toolbarInclude;
    this.linearContainer = linearContainer;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.unitText = unitText;
    this.stockText = stockText;
    this.deliveryText = deliveryText;
    this.pickupText = pickupText;
    this.statusText = statusText;
    this.infoText = infoText;
    this.hintText = hintText;
    this.footnoteText = footnoteText;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.labelThreeText = labelThreeText;
    this.labelFourText = labelFourText;
    this.labelFiveText = labelFiveText;
    this.labelSixText = labelSixText;
    this.labelSevenText = labelSevenText;
    this.labelEightText = labelEightText;
    this.labelNineText = labelNineText;
    this.labelTenText = labelTenText;
    this.labelElevenText = labelElevenText;
    this.labelTwelveText = labelTwelveText;
    this.labelThirteenText = labelThirteenText;
  }

  /**
   * The subclass decides how storing a model is recorded; the getters below only return whatever
   * the matching field holds at the time.
   */
  public abstract void setProductModel(@Nullable StoreInfo ProductModel);

  public abstract void setToolbarModel(@Nullable FenteRoModel ToolbarModel);

  public abstract void setSignetModel(@Nullable ItemActions SignetModel);

  /**
   * Returns the field as last written by a subclass, or null if nothing was set.
   */
  @Nullable
  public StoreInfo getProductModel() {
    return mProductModel;
  }

  @Nullable
  public FenteRoModel getToolbarModel() {
    return mToolbarModel;
  }

  @Nullable
  public ItemActions getSignetModel() {
    return mSignetModel;
  }

  /**
   * Convenience form that passes DataBindingUtil's default component, so callers need no component
   * of their own; the result comes from the four-argument overload.
   */
  @NonNull
  public static VariantAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the store detail layout through ViewDataBinding.inflateInternal, which binds the
   * inflated views and returns them typed as this class. When attachToRoot is true the new views
   * are added to root.
   */
  @Deprecated
  @NonNull
  public static VariantAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AvailabilityBindingIds.fragment_store_detail, root, attachToRoot, component);
  }
}
