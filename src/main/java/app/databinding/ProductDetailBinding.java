/*
 * Declares typed handles for every part of the product detail screen and binds an already inflated
 * view of LayoutIds.fragment_product_detail to them. The handles cover layouts, text views,
 * Compose hosts and nested binding objects. Six slots hold the inputs: the product,
 * recommendations and brand view models, two RibbonModel values and a Resources. They are filled
 * through abstract setters that a concrete subclass implements. Callers bind the root view with a
 * static inflate method and then call the setters. The constructor only stores what the subclass
 * passes, so view lookup and value pushing are outside this class.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.RibbonModel;

import app.brand.BrandViewModel;
import price.IncludedBinding;
import price.PriceLabelBinding;
import app.product2.ProductDetailViewModel2;
import app.product2.ProductRecommendationsViewModel;
import resources.LayoutIds;
import app.ui.binding4.CardCountBinding;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ProductDetailBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier has no content of its own and only serves as an edge that
     * neighbouring views are constrained to.
     */
    @NonNull
    public final Barrier barrier;
    /**
     * This field holds a binding object rather than a View, as do actionBar, carousel, promoView,
     * detailsView, the three selectors, bannerView, loyaltyView, deliveryView, ratingView and
     * favoriteButton.
     */
    @NonNull
    public final BaseDetailBinding header;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final ConstraintLayout ribbonLayout;
    @NonNull
    public final ConstraintLayout stockLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Each ComposeView hosts its own composition. Callers set content on the view itself, since
     * this class gives it no content.
     */
    @NonNull
    public final ComposeView composeTop;
    @NonNull
    public final ComposeView composeBottom;
    @NonNull
    public final CardCountBinding actionBar;
    @NonNull
    public final ComposeView composePrice;
    @NonNull
    public final ComposeView composeStock;
    @NonNull
    public final ComposeView composeInfo;
    @NonNull
    public final ComposeView composeDelivery;
    @NonNull
    public final ComposeView composeRating;
    @NonNull
    public final ComposeView composeExtra;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ImageGallery imageGallery;
    @NonNull
    public final TitleSubtitleBinding carousel;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final WebPageBinding promoView;
    @NonNull
    public final ProductDetailBinding6 detailsView;
    @NonNull
    public final PriceLabelBinding sizeSelector;
    @NonNull
    public final IncludedBinding colorSelector;
    @NonNull
    public final StatusBinding quantitySelector;
    @NonNull
    public final SignetListBinding bannerView;
    /**
     * loyaltyView and deliveryView share RibbonBinding, just as the primary and secondary ribbons
     * share RibbonModel. Which model reaches which view is decided by the subclass.
     */
    @NonNull
    public final RibbonBinding loyaltyView;
    @NonNull
    public final RibbonBinding deliveryView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ToolbarScreenBinding ratingView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView brandText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView oldPriceText;
    @NonNull
    public final AppCompatTextView unitPriceText;
    @NonNull
    public final AppCompatTextView stockText;
    @NonNull
    public final AppCompatTextView deliveryText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final AppCompatTextView codeText;
    /**
     * These separators and the overlay below are typed only as View, so only View methods such as
     * visibility are available through these fields.
     */
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final ComposeView composeFooter;
    @NonNull
    public final ListItemBinding favoriteButton;
    @NonNull
    public final View overlay;
    /**
     * The six slots start null and are protected, so subclasses and classes in app.databinding can
     * write them directly.
     */
    protected ProductDetailViewModel2 mProductViewModel;
    protected ProductRecommendationsViewModel mRecommendationsViewModel;
    protected BrandViewModel mBrandViewModel;
    protected RibbonModel mPrimaryRibbon;
    protected RibbonModel mSecondaryRibbon;
    protected Resources mResources;

    /**
     * Every argument is stored unchanged in the field of the same name. Many arguments share a
     * type: ten are AppCompatTextView, nine are ComposeView and six are ConstraintLayout. A
     * subclass that passes two of them in the wrong order therefore still compiles and silently
     * swaps the fields.
     */
    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, BaseDetailBinding header, ConstraintLayout infoLayout,
            ConstraintLayout priceLayout, ConstraintLayout ribbonLayout,
            ConstraintLayout stockLayout, ConstraintLayout footerLayout,
            CoordinatorLayout coordinator, ComposeView composeTop, ComposeView composeBottom,
            CardCountBinding actionBar, ComposeView composePrice, ComposeView composeStock,
            ComposeView composeInfo, ComposeView composeDelivery, ComposeView composeRating,
            ComposeView composeExtra, FrameLayout imageFrame, ConstraintLayout mainLayout,
            FrameLayout bottomFrame, ImageGallery imageGallery, TitleSubtitleBinding carousel,
            AppCompatImageView shareButton, AppCompatImageView backButton,
            WebPageBinding promoView, ProductDetailBinding6 detailsView,
            PriceLabelBinding sizeSelector, IncludedBinding colorSelector,
            StatusBinding quantitySelector, SignetListBinding bannerView, RibbonBinding loyaltyView,
            RibbonBinding deliveryView, NestedScrollView scrollView, ToolbarScreenBinding ratingView,
            AppCompatTextView titleText, AppCompatTextView brandText, AppCompatTextView priceText,
            AppCompatTextView oldPriceText, AppCompatTextView unitPriceText,
            AppCompatTextView stockText, AppCompatTextView deliveryText,
            AppCompatTextView descriptionText, AppCompatTextView ratingText,
            AppCompatTextView codeText, View separatorTop, View separatorBottom,
            ComposeView composeFooter, ListItemBinding favoriteButton, View overlay) {
        // _localFieldCount is whatever the subclass declares for its observed fields; this class
        // registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.header = header;
        this.infoLayout = infoLayout;
        this.priceLayout = priceLayout;
        this.ribbonLayout = ribbonLayout;
        this.stockLayout = stockLayout;
        this.footerLayout = footerLayout;
        this.coordinator = coordinator;
        this.composeTop = composeTop;
        this.composeBottom = composeBottom;
        this.actionBar = actionBar;
        this.composePrice = composePrice;
        this.composeStock = composeStock;
        this.composeInfo = composeInfo;
        this.composeDelivery = composeDelivery;
        this.composeRating = composeRating;
        this.composeExtra = composeExtra;
        this.imageFrame = imageFrame;
        this.mainLayout = mainLayout;
        this.bottomFrame = bottomFrame;
        this.imageGallery = imageGallery;
        this.carousel = carousel;
        this.shareButton = shareButton;
        this.backButton = backButton;
        this.promoView = promoView;
        this.detailsView = detailsView;
        this.sizeSelector = sizeSelector;
        this.colorSelector = colorSelector;
        this.quantitySelector = quantitySelector;
        this.bannerView = bannerView;
        this.loyaltyView = loyaltyView;
        this.deliveryView = deliveryView;
        this.scrollView = scrollView;
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.brandText = brandText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.unitPriceText = unitPriceText;
        this.stockText = stockText;
        this.deliveryText = deliveryText;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.codeText = codeText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.composeFooter = composeFooter;
        this.favoriteButton = favoriteButton;
        this.overlay = overlay;
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull View view) {
        // Despite its name, this binds rather than inflates. The view must already be the root of
        // a layout inflated from LayoutIds.fragment_product_detail.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductDetailBinding inflate(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class. That holds only while LayoutIds.fragment_product_detail maps to
        // this binding.
        return (ProductDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_product_detail);
    }

    /**
     * Each setter is abstract, so this class keeps no value itself. This one takes a
     * BrandViewModel, the type held in mBrandViewModel, and null is allowed.
     */
    public abstract void setStockInfo(@Nullable BrandViewModel brandViewModel);

    /**
     * Takes a ProductRecommendationsViewModel, the type held in mRecommendationsViewModel.
     */
    public abstract void setPriceInfo(@Nullable ProductRecommendationsViewModel recommendationsViewModel);

    /**
     * The primary and secondary ribbons are separate slots of the same type, so passing a ribbon
     * to the other ribbon's setter compiles without complaint.
     */
    public abstract void setPrimaryRibbon(@Nullable RibbonModel primaryRibbon);

    public abstract void setSecondaryRibbon(@Nullable RibbonModel secondaryRibbon);

    /**
     * The caller supplies Resources as a bound value, to be kept in mResources.
     */
    public abstract void setResources(@Nullable Resources resources);

    /**
     * Takes a ProductDetailViewModel2, the type held in mProductViewModel.
     */
    public abstract void setProductInfo(@Nullable ProductDetailViewModel2 productViewModel);
}
