/*
 * Binds a FenteRoModel, three Boolean flags and a Resources object into a product detail layout
 * that also includes an availability signet binding, ratingView. Each setter stores its value,
 * sets one dirty bit and requests a rebind; executeBindings takes the bits, derives extra bits for
 * intermediate conditions such as whether the price is shown or the street is empty, and touches
 * only the views whose bits are set. Clicks on three views go through PositionClickListener to
 * onItemClick, which calls the matching callback on the current model. The included binding shares
 * invalidation, pending state, lifecycle owner and execution with this one.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.availability.AvailabilityBindingIds;
import app.listeners.PositionClickListener;
import app.product.model2.FenteRoModel;
import app.product.model2.FenteRoSignet;
import app.resources.BR;
import app.resources.DimenRes;
import app.resources.ResourceIdsSecond;
import app.ui.binding.LayoutBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.AvailabilitySignetBinding;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import images.ImageBindingAdapters;
import app.ui.view.ViewUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.velvevex.mobile.cake.NonFlashingProgressView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProductDetailBindingImpl extends ProductInfoBinding implements PositionClickListener.ItemClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eighteen binding slots; slot 8 holds the included layout_availability_signet, whose binding
    // object lands in slot 17. No view is looked up by id, so sViewsWithIds stays null.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(8, new String[] {"layout_availability_signet"}, new int[] {17}, new int[] {AvailabilityBindingIds.layoutAvailabilitySignet});
    sViewsWithIds = null;
  }
  private final NonFlashingProgressView progressView;
  private final AppCompatImageView iconView;
  /**
   * Created in the constructor with source ids 2, 1 and 3; onItemClick switches on these ids, and
   * executeBindings attaches the listeners on a full rebind.
   */
  private final View.OnClickListener onSecondClickListener;
  private final View.OnClickListener onFirstClickListener;
  private final View.OnClickListener onThirdClickListener;

  /**
   * Bits: 0x1 included signet changed, 0x2 showPrice, 0x4 setShowStock, 0x8 resources, 0x10 model,
   * 0x20 setShowBadge, 0x40 full rebind; higher bits are set only inside executeBindings. Starting
   * at -1 keeps a binding pending until the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves local id 0 for the included signet binding that
    // onFieldChange handles.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[0], (FlexboxLayout) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[12], (AvailabilitySignetBinding) bindings[17], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[4]
        );
    // Clears the binding tags that mapBindings used to locate each view.
    this.headerLayout.setTag(null);
    this.detailsLayout.setTag(null);
    this.tagsLayout.setTag(null);
    this.shareIcon.setTag(null);
    this.favoriteIcon.setTag(null);
    // Registers ratingView as a binding contained in this one; this class also invalidates, checks
    // and executes it from its own methods.
    setContainedBinding(this.ratingView);
    // progressView (slot 16) and iconView (slot 2) are not exposed by the base class, so this
    // subclass keeps its own references.
    this.progressView = (NonFlashingProgressView) bindings[16];
    this.progressView.setTag(null);
    this.iconView = (AppCompatImageView) bindings[2];
    this.iconView.setTag(null);
    this.nameText.setTag(null);
    this.brandText.setTag(null);
    this.priceText.setTag(null);
    this.unitText.setTag(null);
    this.stockText.setTag(null);
    this.deliveryText.setTag(null);
    this.codeText.setTag(null);
    this.reviewCountText.setTag(null);
    this.reviewText.setTag(null);
    this.tagText.setTag(null);
    setRootTag(root);

    // Each listener carries a fixed source id that onItemClick uses to pick the model callback: 1
    // info, 2 link, 3 variant.
    this.onSecondClickListener = new PositionClickListener(this, 2);
    this.onFirstClickListener = new PositionClickListener(this, 1);
    this.onThirdClickListener = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The included signet binding's pending work also counts, because executeBindings runs it at
    // the end.
    if (this.ratingView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every input mask tested in executeBindings contains 0x40, so this single bit rebinds every
      // view; the included binding is invalidated as well.
      dirtyFlags = 0x40L;
    }
    this.ratingView.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showBadge == variableId) {
            setShowBadge((Boolean) variable);
        }
        else if (BR.showPrice == variableId) {
            setShowPrice((Boolean) variable);
        }
        else if (BR.showStock == variableId) {
            setShowStock((Boolean) variable);
        }
        else if (BR.resources == variableId) {
            setResources((Resources) variable);
        }
        else if (BR.model == variableId) {
            setInfo((FenteRoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onAvailabilityChanged((AvailabilitySignetBinding) observable, fieldId);
    }
    return false;
  }
  private boolean onAvailabilityChanged(AvailabilitySignetBinding Availability, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1 and returns true; other field ids are
    // ignored and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded so the included binding observes with the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    this.ratingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg) {
    switch(sourceId) {
      case 1: {
        FenteRoModel infoModel = mInfo;
        if (infoModel != null) {
          Function0<Unit> onInfoClicked = infoModel.getOnInfoClicked();
          if (onInfoClicked != null) {
            Unit callbackResult = onInfoClicked.invoke();

          }
        }
        break;
      }
      case 2: {
        FenteRoModel infoModel = mInfo;
        if (infoModel != null) {
          Function0<Unit> onLinkClicked = infoModel.getOnLinkClicked();
          if (onLinkClicked != null) {
            Unit callbackResult = onLinkClicked.invoke();

          }
        }
        break;
      }
      case 3: {
        FenteRoModel infoModel = mInfo;
        if (infoModel != null) {
          Function0<Unit> onVariantClicked = infoModel.getOnVariantClicked();
          if (onVariantClicked != null) {
            Unit callbackResult = onVariantClicked.invoke();

          }
        }
        break;
      }
    }
  }
  /**
   * Each setter below stores its argument, sets its own dirty bit, notifies observers of the
   * property and requests a rebind; the view work happens in executeBindings.
   */
  @Override
  public void setShowBadge(Boolean showBadge) {
    this.showStock = showBadge;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.showBadge);
    super.requestRebind();
  }
  @Override
  public void setShowPrice(Boolean showPrice) {
    this.showPrice = showPrice;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showPrice);
    super.requestRebind();
  }
  @Override
  public void setShowStock(Boolean showStock) {
    this.showBadge = showStock;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showStock);
    super.requestRebind();
  }
  @Override
  public void setInfo(FenteRoModel Info) {
    this.mInfo = Info;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  @Override
  public void setResources(Resources res) {
    this.mResources = res;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.resources);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and reset under the lock; a setter that runs during this pass sets a fresh bit and
    // causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Fields are read once into locals so the whole pass works on one consistent set of values.
    Boolean showPrice = this.showPrice;
    Boolean showBadge = this.showBadge;
    Resources resources = this.mResources;
    FenteRoModel info = mInfo;
    Boolean showStock = this.showStock;

    // each dirty bit selects the values and views that have to be rebound
    boolean priceShown;
    // 0x5a covers showPrice, resources, model and full rebind. priceShown unboxes showPrice, with
    // null counting as false, and adds derived bits: under 0x52 it adds 0x1000400 when true or
    // 0x800200 when false, then 0x4000 or 0x2000. Later, 0x1000000 triggers the variant check and
    // 0x200 the street-empty check.
    if ((dirtyFlags & 0x5aL) != 0) {
      priceShown = ViewDataBinding.safeUnbox(showPrice);
      if ((dirtyFlags & 0x52L) != 0) {
        dirtyFlags |= priceShown ? 16778240L : 8389120L;
      }
      if ((dirtyFlags & 0x5aL) != 0) {
        if (priceShown) {
            dirtyFlags |= 0x4000L;
        }
        else {
            dirtyFlags |= 0x2000L;
        }
      }
    }
    else {
      priceShown = false;
    }
    // 0x64 covers the setter bits 0x4 and 0x20 plus full rebind. badgeShown is the unboxed
    // showBadge field; when it is false, bit 0x8000000 makes the showStock field get read as well.
    long badgeFlags = dirtyFlags & 0x64L;
    boolean badgeShown;
    if (badgeFlags != 0) {
      badgeShown = ViewDataBinding.safeUnbox(showBadge);
      if (badgeFlags != 0) {
        if (badgeShown) {
            dirtyFlags |= 0x10000000L;
        }
        else {
            dirtyFlags |= 0x8000000L;
        }
      }
    }
    else {
      badgeShown = false;
    }
    int unitTextRes;
    int codeTextRes;
    int deliveryTextRes;
    // The label resource ids are needed only on a resources change (0x8) or a full rebind;
    // otherwise they stay 0 and are not applied.
    if ((dirtyFlags & 0x48L) != 0) {
      unitTextRes = ResourceIdsSecond.unitLabel;
      codeTextRes = ResourceIdsSecond.codeLabel;
      deliveryTextRes = ResourceIdsSecond.deliveryLabel;
    }
    else {
      unitTextRes = 0;
      codeTextRes = 0;
      deliveryTextRes = 0;
    }
    // On a model change or full rebind every model-derived value is read, and a null model yields
    // nulls and false. Each has* flag means the string is non-empty: street "" gives hasStreet
    // false, and a null street also gives false through length 0.
    long infoFlags = dirtyFlags & 0x50L;
    int streetLength;
    String second;
    String first;
    FenteRoSignet signetModel;
    String distance;
    String address;
    String variantImageUrl;
    boolean hasDistance;
    boolean hasAddress;
    boolean hasVariantImage;
    boolean isVariant;
    boolean hasStreet;
    String street;
    boolean signetVisible;
    if (infoFlags != 0) {
      Pair<String, String> variantProductChoices;
      if (info != null) {
        variantProductChoices = info.getVariantProductChoices();
        isVariant = info.isVariant();
        signetModel = info.getSignetModel();
        distance = info.getDistance();
        address = info.getAddress();
        street = info.getStreet();
        variantImageUrl = info.getVariantImageUrl();
      }
      else {
        isVariant = false;
        variantProductChoices = null;
        signetModel = null;
        distance = null;
        address = null;
        street = null;
        variantImageUrl = null;
      }
      if (infoFlags != 0) {
        if (isVariant) {
            dirtyFlags |= 0x40000L;
        }
        else {
            dirtyFlags |= 0x20000L;
        }
      }
      if (variantProductChoices != null) {
        second = variantProductChoices.getSecond();
        first = variantProductChoices.getFirst();
      }
      else {
        second = null;
        first = null;
      }
      signetVisible = signetModel != null ? signetModel.isVisible() : false;
      int distanceLength = distance != null ? distance.length() : 0;
      int addressLength = address != null ? address.length() : 0;
      if (street != null) {
        streetLength = street.length();
      }
      else {
        streetLength = 0;
      }
      int variantImageUrlLength = variantImageUrl != null ? variantImageUrl.length() : 0;
      hasStreet = streetLength > 0;
      hasDistance = distanceLength > 0;
      hasAddress = addressLength > 0;
      hasVariantImage = variantImageUrlLength > 0;
    }
    else {
      isVariant = false;
      streetLength = 0;
      hasStreet = false;
      signetVisible = false;
      hasDistance = false;
      hasAddress = false;
      hasVariantImage = false;
      street = null;
      second = null;
      first = null;
      signetModel = null;
      distance = null;
      address = null;
      variantImageUrl = null;
    }
    // The stock label is a fixed resource, so it is applied only on a full rebind.
    int stockTextRes = (dirtyFlags & 0x40L) != 0 ? ResourceIdsSecond.stockLabel : 0;
    boolean notVariant;
    boolean streetEmpty;
    // 0x1004200 gathers the bits derived from priceShown: 0x1000000 (price shown) needs isVariant
    // to compute notVariant, 0x4000 (price shown) needs hasStreet, and 0x200 (price hidden) needs
    // to know whether the street is empty. The model is reread here because a showPrice or
    // resources change alone skips the model block above.
    if ((dirtyFlags & 0x1004200L) != 0) {
      if ((dirtyFlags & 0x1000000L) != 0) {
        if (info != null) {
          isVariant = info.isVariant();
        }
        if ((dirtyFlags & 0x50L) != 0) {
          if (isVariant) {
              dirtyFlags |= 0x40000L;
          }
          else {
              dirtyFlags |= 0x20000L;
          }
        }
        notVariant = !isVariant;
      }
      else {
        notVariant = false;
      }
      if ((dirtyFlags & 0x4200L) != 0) {
        if (info != null) {
          street = info.getStreet();
        }
        if (street != null) {
          streetLength = street.length();
        }
        if ((dirtyFlags & 0x4000L) != 0) {
          hasStreet = streetLength > 0;
        }
        // streetEmpty becomes true only on the price-hidden path (0x200) and only when the street
        // has no characters.
        if ((dirtyFlags & 0x200L) != 0 && streetLength == 0) {
          streetEmpty = true;
        }
        else {
          streetEmpty = false;
        }
      }
      else {
        streetEmpty = false;
      }
    }
    else {
      streetEmpty = false;
      notVariant = false;
    }
    // Read only when badgeShown is false (bit 0x8000000). Together with the step below,
    // detailsShown equals badgeShown or the showStock field; for example, showBadge false with
    // showStock true still shows detailsLayout.
    boolean detailsShown = (dirtyFlags & 0x8000000L) != 0 ? ViewDataBinding.safeUnbox(showStock) : false;
    long priceFlags = dirtyFlags & 0x52L;
    float tagTextLocalCustomDimension = 0.0F;
    float iconViewLocalCustomDimension;
    float stockTextLocalCustomDimension;
    // expanded is true when the price is shown, or when it is hidden and the street is empty, and
    // it picks spacingLarge over spacingSmall for iconView's bottom margin and stockText's
    // dimension. Example: showPrice false with street "Main" gives expanded false and
    // spacingSmall.
    if (priceFlags != 0) {
      boolean expanded;
      if (priceShown) {
        expanded = true;
      }
      else {
        expanded = streetEmpty;
      }
      // notVariant only matters alongside a shown price, so it is cleared otherwise; bit 0x80000
      // then marks the case where notVariant is false, which the price-hidden check below needs.
      if (!priceShown) {
        notVariant = false;
      }
      if (priceFlags != 0) {
        dirtyFlags |= expanded ? 67112960L : 33556480L;
      }
      if ((dirtyFlags & 0x52L) != 0) {
        if (notVariant) {
            dirtyFlags |= 0x100000L;
        }
        else {
            dirtyFlags |= 0x80000L;
        }
      }
      Resources iconViewResources = iconView.getResources();
      iconViewLocalCustomDimension = iconViewResources.getDimension(expanded ? DimenRes.spacingLarge : DimenRes.spacingSmall);

      Resources stockTextResources = stockText.getResources();
      if (expanded) {
        stockTextLocalCustomDimension = stockTextResources.getDimension(DimenRes.spacingLarge);
      }
      else {
        stockTextLocalCustomDimension = stockTextResources.getDimension(DimenRes.spacingSmall);
      }
    }
    else {
      notVariant = false;
      stockTextLocalCustomDimension = 0.0F;
      iconViewLocalCustomDimension = 0.0F;
    }
    long tagFlags = dirtyFlags & 0x5aL;
    boolean priceAndStreetShown;
    // priceAndStreetShown is true only when the price is shown and the street is non-empty. It
    // chooses bit 0x10000 for the street tag label or 0x8000 for the default tag label, and it
    // also controls codeText visibility.
    if (tagFlags != 0) {
      if (priceShown) {
        priceAndStreetShown = hasStreet;
      }
      else {
        priceAndStreetShown = false;
      }
      if (tagFlags != 0) {
        if (priceAndStreetShown) {
            dirtyFlags |= 0x10000L;
        }
        else {
            dirtyFlags |= 0x8000L;
        }
      }
    }
    else {
      priceAndStreetShown = false;
    }
    if ((dirtyFlags & 0x64L) != 0) {
      if (badgeShown) {
        detailsShown = true;
      }
    }
    else {
      detailsShown = false;
    }
    int tagTextDefaultRes = (dirtyFlags & 0x8000L) != 0 ? ResourceIdsSecond.tagLabel : 0;
    long hiddenPriceFlags = dirtyFlags & 0x80000L;
    boolean priceHidden;
    // Runs only when notVariant is false; priceHidden true adds 0x400000 so the street is
    // rechecked for emptiness below.
    if (hiddenPriceFlags != 0) {
      priceHidden = !priceShown;
      if (hiddenPriceFlags != 0) {
        if (priceHidden) {
            dirtyFlags |= 0x400000L;
        }
        else {
            dirtyFlags |= 0x200000L;
        }
      }
    }
    else {
      priceHidden = false;
    }
    int tagTextStreetRes = (dirtyFlags & 0x10000L) != 0 ? ResourceIdsSecond.tagStreetLabel : 0;
    long tagDimensionFlags = dirtyFlags & 0x50L;
    // tagExpanded is isVariant or hasStreet and picks tagSpacingLarge or tagSpacingSmall for
    // tagText; it is computed only on a model change or full rebind.
    if (tagDimensionFlags != 0) {
      boolean tagExpanded;
      if (isVariant) {
        tagExpanded = true;
      }
      else {
        tagExpanded = hasStreet;
      }
      if (tagDimensionFlags != 0) {
        dirtyFlags |= tagExpanded ? 256L : 128L;
      }
      Resources tagTextResources = tagText.getResources();
      tagTextLocalCustomDimension = tagTextResources.getDimension(tagExpanded ? DimenRes.tagSpacingLarge : DimenRes.tagSpacingSmall);
    }
    boolean tagTextChanged = (dirtyFlags & 0x5aL) != 0;
    int tagTextRes;
    // The tag label depends on priceAndStreetShown, so it is chosen again on any change under
    // 0x5a, a resources change included.
    if (tagTextChanged) {
      tagTextRes = priceAndStreetShown ? tagTextStreetRes : tagTextDefaultRes;
    }
    else {
      tagTextRes = 0;
    }
    // Recomputes streetEmpty for the price-hidden path from the model's current street.
    if ((dirtyFlags & 0x400000L) != 0) {
      if (info != null) {
        street = info.getStreet();
      }
      streetEmpty = (street != null ? street.length() : streetLength) == 0;
    }
    long unitFlags = dirtyFlags & 0x52L;
    boolean unitAndTagVisible;
    if (unitFlags != 0) {
      // unitText and tagText are visible when the price is shown for a non-variant model, or when
      // the price is hidden and the street is empty. Example: showPrice true and isVariant false
      // gives visible; showPrice false with street "Main" gives hidden.
      unitAndTagVisible = notVariant || ((dirtyFlags & 0x80000L) != 0 && priceHidden && streetEmpty);
    }
    else {
      unitAndTagVisible = false;
    }

    // Model-derived views: texts are set and each view's visibility follows its matching has* or
    // visible flag. The signet model is handed to the included binding, whose own pass runs at the
    // end of this method.
    if ((dirtyFlags & 0x50L) != 0) {

      ViewAdapters.applyVisibilityCondition(this.headerLayout, isVariant, null);
      ViewAdapters.applyVisibilityCondition(this.shareIcon, signetVisible, null);
      ImageBindingAdapters.loadImage(this.favoriteIcon, variantImageUrl, null, null);
      ViewAdapters.applyVisibilityCondition(this.favoriteIcon, hasVariantImage, null);
      ViewAdapters.applyVisibility(this.ratingView.getRoot(), signetVisible);
      this.ratingView.setSignetInfo(signetModel);
      TextViewBindingAdapter.setText(this.nameText, address);
      ViewAdapters.applyVisibilityCondition(this.nameText, hasAddress, null);
      TextViewBindingAdapter.setText(this.brandText, distance);
      ViewAdapters.applyVisibilityCondition(this.brandText, hasDistance, null);
      TextViewBindingAdapter.setText(this.priceText, street);
      ViewAdapters.applyVisibilityCondition(this.priceText, hasStreet, null);
      ViewAdapters.applyVisibilityCondition(this.deliveryText, signetVisible, null);
      TextViewBindingAdapter.setText(this.reviewCountText, second);
      TextViewBindingAdapter.setText(this.reviewText, first);
      LayoutBindingAdapters.setDimension(this.tagText, tagTextLocalCustomDimension);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      ViewAdapters.applyVisibilityCondition(this.detailsLayout, detailsShown, null);
    }
    // progressView's loading state follows badgeShown and is updated on the 0x4 setter bit or a
    // full rebind, not on 0x20.
    if ((dirtyFlags & 0x44L) != 0) {

      this.progressView.setLoading(badgeShown);
    }
    // Spacing and unit/tag visibility depend on showPrice and the model, so they are updated under
    // 0x52.
    if (unitFlags != 0) {

      ViewAdapters.applyBottomMargin(this.iconView, iconViewLocalCustomDimension);
      ViewAdapters.applyVisibilityCondition(this.unitText, unitAndTagVisible, null);
      LayoutBindingAdapters.setDimension(this.stockText, stockTextLocalCustomDimension);
      ViewAdapters.applyVisibilityCondition(this.codeText, priceAndStreetShown, null);
      ViewAdapters.applyVisibilityCondition(this.tagText, unitAndTagVisible, null);
    }
    // Fixed setup applied on each full rebind: click listeners (iconView id 1, codeText id 3,
    // tagText id 2), enlarged touch areas and underlines.
    if ((dirtyFlags & 0x40L) != 0) {

      this.iconView.setOnClickListener(this.onFirstClickListener);
      TextViewBindings.setFormattedText(this.stockText, stockTextRes, null, null, null);
      ViewUtils.expandTouchArea(this.deliveryText, 15.0F);
      TextViewBindings.setUnderline(this.deliveryText, true);
      this.codeText.setOnClickListener(this.onThirdClickListener);
      ViewUtils.expandTouchArea(this.codeText, 15.0F);
      TextViewBindings.setUnderline(this.codeText, true);
      this.tagText.setOnClickListener(this.onSecondClickListener);
      ViewUtils.expandTouchArea(this.tagText, 15.0F);
      TextViewBindings.setUnderline(this.tagText, true);
    }
    // Labels resolved through the bound resources; a change to resources alone reapplies them.
    if ((dirtyFlags & 0x48L) != 0) {

      TextViewBindings.setTextFromStore(this.unitText, unitTextRes, resources);
      TextViewBindings.setTextFromStore(this.deliveryText, deliveryTextRes, resources);
      TextViewBindings.setTextFromStore(this.codeText, codeTextRes, resources);
    }
    if (tagTextChanged) {

      TextViewBindings.setTextFromStore(this.tagText, tagTextRes, resources);
    }
    // Runs the included signet binding's pending work after its signet model has been set above.
    ViewDataBinding.executeBindingsOn(this.ratingView);
  }
}
