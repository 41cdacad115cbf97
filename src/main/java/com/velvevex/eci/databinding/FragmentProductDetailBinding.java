/*
 * Hand-built data binding for the product detail page. The constructor resolves every view and
 * nested include by id once, wraps groups of views in small holder classes, and keeps them in
 * final fields. Of the four variables, only the detail view model drives binding: setting it
 * invalidates, and executeBindings observes its ProductDetailModel LiveData in slot 0. From that
 * model it fills the title, the size-fit row, the image gallery and the energy labels. The other
 * three variables are only stored for callers to read back, and a single dirty flag, guarded by
 * the binding's lock, records whether a rebind is pending.
 */
package com.velvevex.eci.databinding;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.eci.R;
import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.RibbonModel;

import app.binding.ProductBindings;
import app.brand.BrandViewModel;
import app.databinding.EnergyLabelBinding;
import app.product2.ProductDetailViewModel2;
import app.product2.ProductRecommendationsViewModel;
import app.productdetail.ProductDetailModel;

/**
 * Binding of the product page's layout fragment_product_detail, written plainly in the shape the
 * product page reads it: its views and included parts by id, the page's view models as variables,
 * and the product's title and image gallery bound from the detail view model's model.
 */
public class FragmentProductDetailBinding extends ViewDataBinding {

  /** The ribbon over the product image. */
  public static class ProductRibbon {
    @NonNull public final TextView title;
    @Nullable private RibbonModel ribbonModel;

    /**
     * root is the product_ribbon view, and the title is looked up only inside it, not in the whole
     * page.
     */
    ProductRibbon(@NonNull View root) {
      title = root.findViewById(R.id.tv_product_ribbon);
    }

    @Nullable public RibbonModel getRibbonModel() {
      return ribbonModel;
    }

    /**
     * A null model clears the text and hides the title; a model sets its title and shows the view.
     * This binding never calls the setter itself, so callers drive it.
     */
    public void setRibbonModel(@Nullable RibbonModel ribbonModel) {
      this.ribbonModel = ribbonModel;
      title.setText(ribbonModel == null ? "" : ribbonModel.getTitle());
      title.setVisibility(ribbonModel == null ? View.GONE : View.VISIBLE);
    }
  }

  /** include_recommendations: the recommendation sliders, the bundle web view and the disclaimers. */
  public static class Recommendations {
    @NonNull public final RecyclerView rvRecommendationSliders;
    @NonNull public final WebView wvProductBundle;
    @NonNull public final ComposeView disclaimerCompose;

    /**
     * Each holder searches only inside its own include root, so a view with the same id in another
     * include is not picked up.
     */
    Recommendations(@NonNull View root) {
      rvRecommendationSliders = root.findViewById(R.id.rv_recommendation_sliders);
      wvProductBundle = root.findViewById(R.id.wv_product_bundle);
      disclaimerCompose = root.findViewById(R.id.disclaimer_compose);
    }
  }

  /** include_stock_layout: the entries that open the store stock map. */
  public static class StockLayout {
    @NonNull public final View btnViewStock;
    @NonNull public final View tvViewStock;

    /**
     * Both fields are typed as plain View, so without a cast callers reach only View methods such
     * as clicks and visibility.
     */
    StockLayout(@NonNull View root) {
      btnViewStock = root.findViewById(R.id.btn_view_stock);
      tvViewStock = root.findViewById(R.id.tv_view_stock);
    }
  }

  /** constraint_scroll_view: the product's title and its content below the price. */
  public static class ScrollContent {
    @NonNull public final TextView tvProductTitle;
    @NonNull public final RecyclerView productContent;
    @NonNull public final TextView sizeFit;
    @NonNull public final StockLayout includeStockLayout;
    @NonNull public final ComposeView ageRatingContent;
    @NonNull public final ComposeView reminderMeAdWrapper;
    @NonNull public final ComposeView deliveryServiceOptionsCompose;
    /** layout_energy_labels: the product's energy labels, bound from the detail model. */
    @NonNull public final EnergyLabelBinding energyLabels;

    /**
     * Every lookup here is scoped to constraint_scroll_view. includeStockLayout descends one level
     * further, into include_stock_layout.
     */
    ScrollContent(@NonNull View root) {
      tvProductTitle = root.findViewById(R.id.tv_product_title);
      productContent = root.findViewById(R.id.product_content);
      sizeFit = root.findViewById(R.id.size_fit);
      includeStockLayout = new StockLayout(root.findViewById(R.id.include_stock_layout));
      ageRatingContent = root.findViewById(R.id.age_rating_content);
      reminderMeAdWrapper = root.findViewById(R.id.reminder_me_ad_wrapper);
      deliveryServiceOptionsCompose = root.findViewById(R.id.delivery_service_options_compose);
      // DataBindingUtil.bind returns the data binding of the energy_labels view. executeBindings
      // sets its energy label and runs its bindings on every pass.
      energyLabels = DataBindingUtil.bind(root.findViewById(R.id.energy_labels));
    }
  }

  /** include_action_banner: the product's primary button (add to cart, choose variant, ...). */
  public static class ActionBanner {
    @NonNull public final TextView btnAction;

    ActionBanner(@NonNull View root) {
      btnAction = root.findViewById(R.id.btn_action);
    }
  }

  /** A price layout: the Compose view the price label draws into. */
  public static class PriceLayout {
    @NonNull public final ComposeView tvPriceCompose;

    PriceLayout(@NonNull View root) {
      tvPriceCompose = root.findViewById(R.id.tv_price_compose);
    }
  }

  /** The retail products' price layout, whose price sits in its own include. */
  public static class PriceLayoutRetail {
    @NonNull public final PriceLayout tvPrice;

    PriceLayoutRetail(@NonNull View root) {
      // The retail price sits one include deeper: price_layout_retail, then tv_price, then
      // tv_price_compose.
      tvPrice = new PriceLayout(root.findViewById(R.id.tv_price));
    }
  }

  /** A price info line with the image that stands for its ellipsized rest. */
  public static class PriceInfoLayout {
    @NonNull public final View priceInfoContainer;
    @NonNull public final View priceInfoImage;

    PriceInfoLayout(@NonNull View root) {
      // The container is the include's root itself; only the image is looked up inside it.
      priceInfoContainer = root;
      priceInfoImage = root.findViewById(R.id.price_info_image);
    }
  }

  /** include_price_info: the primary and secondary price info lines, where the layout has them. */
  public static class PriceInfo {
    @Nullable public final PriceInfoLayout priceInfoLayout;
    @Nullable public final PriceInfoLayout priceInfoLayoutSecondary;

    /**
     * Either line may be absent from the layout; an absent one leaves its field null instead of
     * wrapping a null root.
     */
    PriceInfo(@NonNull View root) {
      View primary = root.findViewById(R.id.price_info_layout);
      View secondary = root.findViewById(R.id.price_info_layout_secondary);
      priceInfoLayout = primary == null ? null : new PriceInfoLayout(primary);
      priceInfoLayoutSecondary = secondary == null ? null : new PriceInfoLayout(secondary);
    }
  }

  @NonNull public final ImageGallery productImageSlider;
  @NonNull public final ProductRibbon productRibbon;
  @NonNull public final Recommendations includeRecommendations;
  @NonNull public final ScrollContent constraintScrollView;
  @NonNull public final ActionBanner includeActionBanner;
  @NonNull public final PriceLayout priceLayout;
  @NonNull public final PriceLayoutRetail priceLayoutRetail;
  @NonNull public final PriceInfo includePriceInfo;
  @NonNull public final ComposeView buyNowBannerCompose;
  @NonNull public final ComposeView uspListRe;
  @NonNull public final ComposeView uspList;
  @NonNull public final ComposeView featureBannerCompose;
  @NonNull public final ComposeView bestsellerCompose;
  @NonNull public final ComposeView deliveryBadge;
  @NonNull public final ComposeView deliveryContent;
  @NonNull public final ComposeView erpBadge;
  @NonNull public final ComposeView stockAvailabilityCompose;
  @NonNull public final ComposeView dealOfTheDayCompose;
  @NonNull public final ComposeView scarcityMessageCompose;
  /**
   * Nullable because the layout may have no view_stock_availability, and findViewById then returns
   * null.
   */
  @Nullable public final View viewStockAvailability;

  /**
   * These variables are stored only; apart from productDetailViewModel, no binding code reads
   * them.
   */
  @Nullable private Resources localeResourceContainer;
  @Nullable private ProductDetailViewModel2 productDetailViewModel;
  @Nullable private ProductRecommendationsViewModel recommendationViewModel;
  @Nullable private BrandViewModel brandViewModel;

  /**
   * Starts true so that the first executePendingBindings runs executeBindings even if no setter
   * was ever called.
   */
  private boolean dirty = true;

  protected FragmentProductDetailBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // One local field slot: slot 0 holds the detail view model's LiveData.
    super(bindingComponent, root, 1);
    productImageSlider = root.findViewById(R.id.product_image_slider);
    productRibbon = new ProductRibbon(root.findViewById(R.id.product_ribbon));
    includeRecommendations = new Recommendations(root.findViewById(R.id.include_recommendations));
    // Each holder calls findViewById on the root it is given, so the included layouts must exist
    // in this layout.
    constraintScrollView = new ScrollContent(root.findViewById(R.id.constraint_scroll_view));
    includeActionBanner = new ActionBanner(root.findViewById(R.id.include_action_banner));
    priceLayout = new PriceLayout(root.findViewById(R.id.price_layout));
    priceLayoutRetail = new PriceLayoutRetail(root.findViewById(R.id.price_layout_retail));
    includePriceInfo = new PriceInfo(root.findViewById(R.id.include_price_info));
    buyNowBannerCompose = root.findViewById(R.id.buy_now_banner_compose);
    uspListRe = root.findViewById(R.id.usp_list_re);
    uspList = root.findViewById(R.id.usp_list);
    featureBannerCompose = root.findViewById(R.id.feature_banner_compose);
    bestsellerCompose = root.findViewById(R.id.bestseller_compose);
    deliveryBadge = root.findViewById(R.id.delivery_badge);
    deliveryContent = root.findViewById(R.id.delivery_content);
    erpBadge = root.findViewById(R.id.erp_badge);
    stockAvailabilityCompose = root.findViewById(R.id.stock_availability_compose);
    dealOfTheDayCompose = root.findViewById(R.id.deal_of_the_day_compose);
    scarcityMessageCompose = root.findViewById(R.id.scarcity_message_compose);
    viewStockAvailability = root.findViewById(R.id.view_stock_availability);
    // Ties the root to this binding; no rebind is requested because the dirty flag already starts
    // set.
    setRootTag(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View view) {
    // No binding component is passed.
    return new FragmentProductDetailBinding(null, view);
  }

  @Nullable public Resources getLocaleResourceContainer() {
    return localeResourceContainer;
  }

  public void setLocaleResourceContainer(@Nullable Resources localeResourceContainer) {
    this.localeResourceContainer = localeResourceContainer;
  }

  @Nullable public ProductDetailViewModel2 getProductDetailViewModel() {
    return productDetailViewModel;
  }

  public void setProductDetailViewModel(@Nullable ProductDetailViewModel2 productDetailViewModel) {
    this.productDetailViewModel = productDetailViewModel;
    // Only this setter invalidates, because executeBindings reads only this view model; a new view
    // model gets its LiveData registered on the next pass.
    invalidateAll();
  }

  @Nullable public ProductRecommendationsViewModel getRecommendationViewModel() {
    return recommendationViewModel;
  }

  public void setRecommendationViewModel(@Nullable ProductRecommendationsViewModel recommendationViewModel) {
    // Stored without invalidating, because no binding code reads it.
    this.recommendationViewModel = recommendationViewModel;
  }

  @Nullable public BrandViewModel getBrandViewModel() {
    return brandViewModel;
  }

  public void setBrandViewModel(@Nullable BrandViewModel brandViewModel) {
    this.brandViewModel = brandViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always returns false: the variables are set only through the typed setters, so setting a
    // variable by its BR id applies nothing.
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
    // Slot 0 is the detail view model's model: a new model rebinds the title.
    synchronized (this) {
      dirty = true;
    }
    // Returning true makes the base class request the rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before reading, so a LiveData change during binding marks the binding
      // dirty again.
      dirty = false;
    }
    LiveData<ProductDetailModel> model = productDetailViewModel == null ? null : productDetailViewModel.getProductDetailModel();
    // With no view model, model is null, and registering null drops whatever observer slot 0 held.
    updateLiveDataRegistration(0, model);
    ProductDetailModel value = model == null ? null : model.getValue();
    // Every target gets a value even when value is null: an empty title, a hidden size-fit row and
    // a null click listener, so nothing from an earlier model stays on screen.
    constraintScrollView.tvProductTitle.setText(value == null ? "" : value.getTitle());
    // The size-fit row shows only when the model has a size-fit model; a model whose
    // getSizeFitModel() returns null hides it.
    constraintScrollView.sizeFit.setVisibility(value != null && value.getSizeFitModel() != null ? View.VISIBLE : View.GONE);
    constraintScrollView.sizeFit.setOnClickListener(value == null ? null : value.getSizeFitClickListener());
    // When value is null, bindImageGallery receives a null model and a null listener; the last
    // argument is always 0.
    ProductBindings.bindImageGallery(productImageSlider, value, value == null ? null : value.getGalleryImageClickListener(), 0);
    constraintScrollView.energyLabels.setEnergyLabel(value);
    // The energy label binding is executed right away, so its views update in the same pass as the
    // title.
    executeBindingsOn(constraintScrollView.energyLabels);
  }
}
