/*
 * Shows one or more products in a swipeable pager, with a title-bar context menu for
 * shopping-list, notification, info and share actions. onCreate either hands a stored
 * ProductDetailInfo to ProductDetailLoadTask or asks AppSettings to load one product, and the
 * onResultSuccess callback then builds the ProductPagerAdapter. Each page selection goes through
 * selectProduct, which makes that page's product current, tracks it and updates the title and
 * campaign styling. The current product and position are the shared state that the menu, tracking
 * and leave-confirmation code read. Menu actions that change list or notification state are passed
 * on to registered ProductMenuListeners, and leaving or swiping can first raise a dialog that
 * offers to unsubscribe.
 */
package de.cydavia.mobile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customlayout.TitleBar.TitlebarType;
import de.cydavia.mobile.model.Campaign.CampaignType;
import de.cydavia.mobile.model.ContextMenuItem;
import de.cydavia.mobile.model.ObjectTypeDTO.ObjectType;
import de.cydavia.mobile.model.ObjectTypeDTO.TrackedEvent;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.ProductMedia;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.TrackingUtils.EventAction;
import de.cydavia.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.AsyncTaskExecutor;
import unnamed.CartCounter;
import unnamed.ContainerCallback;
import unnamed.MenuClickHandler;
import unnamed.NavigationUtils;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import unnamed.ProductDetailLoadTask;
import unnamed.ProductDialogListener;
import unnamed.ProductMenuListener;
import unnamed.ProductPagerAdapter;
import unnamed.ProductUtils;
import unnamed.ResultEncapsulation;
import unnamed.StringResolver;
import unnamed.StringUtils;

public class ProductDetailActivity extends BaseActivity implements OnPageChangeListener, MenuClickHandler, ContainerCallback, ProductDialogListener {
    /**
     * Wraps finish() in a Runnable so the leave paths can hand it to confirmLeave, which posts it
     * either at once or after the dialog is answered.
     */
    public ProductDetailActivity() {
        this.listeners = new ArrayList();
        this.finishAction = new Runnable() {
            public void run() {
            	ProductDetailActivity.this.finish();
            }
        };
    }
    
    /**
     * Null until a product list arrives; getCurrentReference and updateProduct check for null,
     * while selectProduct expects it to be set.
     */
    private ProductPagerAdapter productAdapter;
    /**
     * The product on the current page, or null before loading or when the adapter returns none;
     * menu items and menu actions all act on it.
     */
    Product product;
    /**
     * Both tracking values are stored by setTracking and later passed to CartCounter.unsubscribe
     * when the user confirms in the leave dialog.
     */
    String trackingSource;
    String trackingSourceType;
    
    /**
     * Page index last passed to selectProduct; used to look up that page's reference for tracking.
     */
    private int currentPosition;
    private String productErp;
    private String productId;
    private String lidlProductNumber;
    /**
     * Opened instead of the product when loading fails or returns something other than a Product.
     */
    private String fallbackUrl;
    private boolean fromShoppingCart;
    /**
     * Set by setTracking. Together with fromShoppingCart it makes confirmLeave show its dialog,
     * and confirmLeave clears it when the dialog shows, so each setTracking(true) raises the
     * dialog at most once.
     */
    private boolean trackingPending;
    private ViewPager viewPager;
    private final Runnable finishAction;
    /**
     * Assigned only in onCreate from stored data; it supplies the container campaign type as a
     * fallback and the container info used when adding to the list.
     */
    private ProductDetailInfo productDetailInfo;
    /**
     * Kept free of duplicates because addListener and removeListener check membership first.
     */
    private final List<ProductMenuListener> listeners;
    
    /**
     * Static helpers that read or write this instance's private state from outside;
     * setProductAdapter returns the adapter it stores so the caller can use it in the same
     * expression.
     */
    public static ProductPagerAdapter setProductAdapter(ProductDetailActivity productDetailActivity, ProductPagerAdapter productAdapter) { productDetailActivity.productAdapter = productAdapter; return productAdapter;}
    public static void selectProductAt(ProductDetailActivity productDetailActivity, int position) { productDetailActivity.selectProduct(position); }
    public static boolean isFromShoppingCart(ProductDetailActivity productDetailActivity) { return productDetailActivity.fromShoppingCart; }
    public static String getProductErp(ProductDetailActivity productDetailActivity) { return productDetailActivity.productErp; }
    public static ProductPagerAdapter getProductAdapter(ProductDetailActivity productDetailActivity) { return productDetailActivity.productAdapter; }
    public static ViewPager getViewPager(ProductDetailActivity productDetailActivity) { return productDetailActivity.viewPager; }
    
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_detail;
    }
    
    @Override
    public void onPageSelected(int position) {
        this.selectProduct(position);
    }
    
    @Override
    public boolean isAdultsOnly2() {
        boolean adultsOnly = false;
        if (this.product != null) {
            adultsOnly = this.product.isAdultsOnly();
        }
        return adultsOnly;
    }
    
    public TitlebarType getTitlebarType() {
        return this.titlebarType;
    }

    @Override
    public String getLogTag() {
        return "ECI_ProductDetailActivity";
    }

    @Override
    public void onBackPressed() {
        this.confirmExit();
    }
    
    final void confirmExit() {
        // finish then runs through the handler once confirmLeave allows it, either immediately or
        // after either dialog button.
        this.confirmLeave(this.finishAction);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // When the base activity flags that a restart is required, the screen goes home and closes
        // instead of loading anything.
        if (this.restartRequired) {
            NavigationUtils.openHome(this);
            this.finish();
        }
        else {

            final Intent intent = this.getIntent();
            if (intent != null) {
                this.productErp = intent.getStringExtra("PRODUCT_ERP");
                this.productId = intent.getStringExtra("PRODUCT_ID");
                this.lidlProductNumber = intent.getStringExtra("LIDL_PRODUCT_NUMBER");
                this.fallbackUrl = intent.getStringExtra("FALLBACK_URL");
                this.fromShoppingCart = intent.getBooleanExtra("FROM_SHOPPING_CART", false);
            }
            (this.viewPager = (ViewPager)this.findViewById(R.id.product_activity_view_pager)).setOnPageChangeListener(this);
            this.addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.urg_titlebar_back, null, null, new View.OnClickListener() {
                public void onClick(View v) {
                    TrackingUtils.trackButtonClick(ProductDetailActivity.this, ButtonType.TITLEBAR_BACK);
                    ProductDetailActivity.this.confirmExit();
                }
            });
            // The menu items depend on this.product, so they are built on each tap rather
            // than here, to match the current product and its state.
            this.getTitleBar().showMenuWithListener(null, this.currentTitlebarType, this, new View.OnClickListener() {
                public void onClick(View v) {
                    TrackingUtils.trackButtonClick(ProductDetailActivity.this, ButtonType.TITLEBAR_CONTEXT_MENU);
                    ProductDetailActivity.this.getTitleBar().setMenuItems(ProductDetailActivity.this.currentTitlebarType, ProductDetailActivity.this.buildContextMenuItems());
                    ProductDetailActivity.this.getTitleBar().toggleMenu();
                }
            });
            // With no identifier in the intent, a ProductDetailInfo stored under its class name is
            // taken out and loaded by ProductDetailLoadTask. Without one there is nothing to show,
            // so the screen closes.
            if (StringUtils.isEmpty(this.productErp) && StringUtils.isEmpty(this.productId) && StringUtils.isEmpty(this.lidlProductNumber)) {
                this.productDetailInfo = (ProductDetailInfo) AnalyticsTracker.getInstance().remove(ProductDetailInfo.class.getName());
                AnalyticsTracker.getInstance().remove(ProductDetailInfo.class.getName());
                if (this.productDetailInfo != null) {
                    AsyncTaskExecutor.execute(new ProductDetailLoadTask(this, null), new ProductDetailInfo[] { this.productDetailInfo });
                }
                else {
                    this.finish();
                }
            }
            else {
                // Progress stays visible until onResultSuccess hides it. Identifiers are tried in
                // the order product number, id, ERP, so the product number wins when several are
                // present. Results come back through onResultSuccess or onResultError.
                this.getTitleBar().showProgress();
                if (StringUtils.isNotEmpty(this.lidlProductNumber)) {
                    AppSettings.getInstance().loadProductByObject(ObjectType.LIDL_PRODUCT_NUMBER, this.lidlProductNumber, TrackedEvent.PDF_LINK, this);
                }
                else if (StringUtils.isNotEmpty(this.productId)) {
                    // A PRODUCT_ID that isn't a number makes Long.valueOf throw
                    // NumberFormatException here.
                    AppSettings.getInstance().loadProductById(Long.valueOf(this.productId), this);
                }
                else if (StringUtils.isNotEmpty(this.productErp)) {
                    AppSettings.getInstance().loadProductByErp(this.productErp, this);
                }
                else {
                    this.finish();
                }
            }
        }
        this.refreshTitleBar();
    }

    @Override
    public void onResultError(final String method, final Exception ex, final ResultEncapsulation view) {
        // On a load failure this releases the passed result holder, opens the fallback URL if one
        // was given, and closes this screen in either case.
        view.release();
        if (StringUtils.isNotEmpty(this.fallbackUrl)) {
            NavigationUtils.openUrl(this, this.fallbackUrl, null, false, null, null, false, this.titlebarType);
        }
        this.finish();
    }
    
    @Override
    public void onResultSuccess(final Object result, final Class<?> clazz) {
        this.getTitleBar().hideProgress();
        if (result instanceof Product) {
            // A single loaded product becomes a one-item list starting at position 0, so the pager
            // has one page. The direct selectProduct(0) call makes that product current and sets
            // the title.
            final ProductDetailInfo productDetailInfo = new ProductDetailInfo();
            final ArrayList<Product> productList = new ArrayList<Product>();
            productList.add((Product)result);
            productDetailInfo.setProductList(productList);
            productDetailInfo.setStartPositon(0);
            this.productAdapter = new ProductPagerAdapter(this.getSupportFragmentManager(), productDetailInfo.getProductList(), this.fromShoppingCart, this.productErp);
            this.viewPager.setAdapter(this.productAdapter);
            this.viewPager.setCurrentItem(productDetailInfo.getStartPositon(), true);
            this.selectProduct(productDetailInfo.getStartPositon());
            return;
        }
        // Any other result type is handled like a failure: the fallback URL opens if set, then the
        // screen finishes.
        if (StringUtils.isNotBlank(this.fallbackUrl)) {
            NavigationUtils.openUrl(this, this.fallbackUrl, null, false, null, null, false, this.titlebarType);
        }
        this.finish();
    }

    final List<ContextMenuItem> buildContextMenuItems() {
        // Ids match the cases in onMenuItemClick: 5 info, 1 remove from list, 2 add to list, 3
        // remove notification, 4 add notification, 6 share. Info is left out when the screen was
        // opened from the shopping cart. List and notification each show one of their two entries,
        // chosen by current state, and share needs a non-empty share URL. Example: a product with
        // info, already on the list, with no notification date and with a share URL gives 5, 1, 4,
        // 6.
        final ArrayList<ContextMenuItem> list = new ArrayList<ContextMenuItem>();
        if (ProductUtils.hasProductInfo(this.product)) {
            if (!this.isOpenedFromShoppingCart()) {
                list.add(new ContextMenuItem(5, StringResolver.getInstance().getString(R.string.product_detail_titlebar_info), R.drawable.urg_titlebar_info));
            }
        }
        if (CartCounter.getInstance().isOnShoppingList(this.product)) {
            list.add(new ContextMenuItem(1, StringResolver.getInstance().getString(R.string.shoppinglist_already_on_shoppinglist), R.drawable.urg_titlebar_cart_add));
        }
        else {
            list.add(new ContextMenuItem(2, StringResolver.getInstance().getString(R.string.product_detail_titlebar_cart_add), R.drawable.urg_titlebar_cart_add));
        }
        if (CartCounter.getInstance().getNotificationDate(this.product) == null) {
            list.add(new ContextMenuItem(4, StringResolver.getInstance().getString(R.string.product_detail_titlebar_bell_add), R.drawable.urg_titlebar_bell_add));
        }
        else {
            list.add(new ContextMenuItem(3, StringResolver.getInstance().getString(R.string.shopping_list_titlebar_bell_remove), R.drawable.urg_titlebar_bell_add));
        }
        if (this.product != null && StringUtils.isNotEmpty(this.product.getShareUrl())) {
            list.add(new ContextMenuItem(6, StringResolver.getInstance().getString(R.string.share), R.drawable.urg_titlebar_share));
        }
        return list;
    }
    
    private String getCurrentReference() {
        // Returns the reference of the page at currentPosition, or null while no adapter exists.
        String contentInfo = null;
        if (this.productAdapter != null) {
            contentInfo = this.productAdapter.getPageInfo(this.currentPosition).getReference();
        }
        return contentInfo;
    }
    
    private void selectProduct(final int currentPosition) {
        // Needs productAdapter set. It tracks the product with its page reference and shows the
        // language-set title and subtitle, or clears them when the product or language set is
        // missing. It then reapplies the campaign styling.
        this.product = this.productAdapter.getProduct(currentPosition);
        this.currentPosition = currentPosition;
        if (this.product != null) {
            TrackingUtils.trackProductDetail(this, this.product, this.getCurrentReference());
            final ProductLanguageSet productLanguageSet = this.product.getProductLanguageSet();
            if (productLanguageSet != null) {
                this.setTitleAndSubtitleFlag(productLanguageSet.getTitle(), productLanguageSet.getSubtitle(), true);
            }
            else {
                this.setTitleAndSubtitleFlag(null, null, false);
            }
        }
        else {
            this.setTitleAndSubtitleFlag(null, null, false);
        }
        this.applyCampaignType();
    }
    
    private void applyCampaignType() {
        CampaignType campaignType = null;
        // A campaign-type string from the product's local database info wins. Only when that
        // string is missing or empty does the container campaign of productDetailInfo apply.
        if (this.product == null || this.product.getLocalDatabaseProductInfo() == null || !StringUtils.isNotEmpty(this.product.getLocalDatabaseProductInfo().getCampaignType())) {
            if (this.productDetailInfo != null && this.productDetailInfo.getContainerInfo() != null && this.productDetailInfo.getContainerInfo().getCampaignType() != null) {
                campaignType = this.productDetailInfo.getContainerInfo().getCampaignType();
            }
        }
        else {
            // The string is compared with each constant's toString(). For example, one equal to
            // CampaignType.CHEAPER.toString() selects CHEAPER, while a string matching none leaves
            // campaignType null and the container's type is not tried.
            final String campaignType2 = this.product.getLocalDatabaseProductInfo().getCampaignType();
            if (campaignType2.equals(CampaignType.HIGHLIGHT.toString())) {
                campaignType = CampaignType.HIGHLIGHT;
            }
            else if (campaignType2.equals(CampaignType.CHEAPER.toString())) {
                campaignType = CampaignType.CHEAPER;
            }
            else if (campaignType2.equals(CampaignType.CHEAPER_MONDAY.toString())) {
                campaignType = CampaignType.CHEAPER_MONDAY;
            }
            else if (campaignType2.equals(CampaignType.CHEAPER_THURSDAY.toString())) {
                campaignType = CampaignType.CHEAPER_THURSDAY;
            }
            else if (campaignType2.equals(CampaignType.SUPER_SATURDAY.toString())) {
                campaignType = CampaignType.SUPER_SATURDAY;
            }
            else if (campaignType2.equals(CampaignType.PERMANENT_CHEAPER.toString())) {
                campaignType = CampaignType.PERMANENT_CHEAPER;
            }
        }
        // Null reaches applyCampaignTitle when no campaign applies.
        this.applyCampaignTitle(campaignType, false);
    }
    
    public void updateProduct(final Product product) {
        // When the new product has the same id as the current one, it keeps the current product's
        // local database info and becomes current, so that info survives the replacement. The
        // adapter is asked to replace it either way. product must not be null while a current
        // product exists.
        if (this.product != null && product.getProductId().equals(this.product.getProductId())) {
            product.setLocalDatabaseProductInfo(this.product.getLocalDatabaseProductInfo());
            this.product = product;
        }
        if (this.productAdapter != null) {
            this.productAdapter.replaceProduct(product);
        }
    }
    
    public void setTracking(final boolean trackingPending, final String trackingSourceType, final String trackingSource) {
        // The assignment inside the condition both stores the flag and tests it; when true, the
        // current product is tracked at once with the given source.
        if ((this.trackingPending = trackingPending)) {
            TrackingUtils.trackProductDetail(this, this.product, trackingSource);
        }
        this.trackingSource = trackingSource;
        this.trackingSourceType = trackingSourceType;
    }
    
    public boolean isOpenedFromShoppingCart() {
        return this.fromShoppingCart;
    }
    
    // When tracking is pending and the screen was opened from the shopping cart, asks for confirmation before running the action.
    private void confirmLeave(final Runnable runnable) {
        if (this.trackingPending && this.fromShoppingCart) {
            // Cleared before the dialog shows, so later back presses or swipes pass straight
            // through to the action.
            this.trackingPending = false;
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(StringResolver.getInstance().getString(R.string.product_detail_cancel_subscription_on_back));
            alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                // No keeps the subscription and just runs the action.
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    if (runnable != null) {
                        ProductDetailActivity.this.handler.post(runnable);
                    }
                    dialogInterface.dismiss();
                }
            });
            alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    // Yes unsubscribes with the stored tracking values; listeners refresh only if
                    // CartCounter reports a change.
                    if (CartCounter.getInstance().unsubscribe(ProductDetailActivity.this.product, ProductDetailActivity.this.trackingSourceType, ProductDetailActivity.this.trackingSource)) {
                        ProductDetailActivity.this.notifyListeners();
                    }
                    if (runnable != null) {
                        ProductDetailActivity.this.handler.post(runnable);
                    }
                    dialogInterface.dismiss();
                }
            });
            // The dialog can't be cancelled, so the user must pick a button, and the action runs
            // after either one.
            alertDialog.setCancelable(false);
            alertDialog.create().show();
            return;
        }
        // When no dialog is needed, the action is posted at once; a null action, as passed from
        // page scrolling, does nothing.
        if (runnable != null) {
            this.handler.post(runnable);
        }
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
        // Any scroll-state change can raise the leave dialog with no action attached, so a swipe
        // may prompt about the subscription without leaving the screen.
        this.confirmLeave(null);
    }
    
    public void addListener(final ProductMenuListener productMenuListener) {
        if (!this.listeners.contains(productMenuListener)) {
            this.listeners.add(productMenuListener);
        }
    }
    
    public void removeListener(final ProductMenuListener productMenuListener) {
        if (this.listeners.contains(productMenuListener)) {
            this.listeners.remove(productMenuListener);
        }
    }
    
    @Override
    public void onMenuItemClick(final int menuId) {
        // changed marks a change in the product's list or notification state and makes listeners
        // refresh. Setting up a notification counts as a change before the setup screen returns.
        // Info and share never set it.
        boolean changed = false;
        switch (menuId) {
        // Id 1 appears when the product is already on the shopping list, so this removes it and
        // tracks only a removal that actually happened.
        case 1:
            changed = CartCounter.getInstance().removeFromShoppingList(this.product);
            if (changed) {
                TrackingUtils.trackProductAction(this, EventAction.REMOVE_FROM_SHOPPING_LIST, null, this.product, null);
                break;
            }
            break;
        case 2:
            // Adding passes the container info when the screen was filled from stored
            // ProductDetailInfo, otherwise null.
            changed = ProductUtils.handleProductAction(this, this.product, false, this.productDetailInfo != null ? this.productDetailInfo.getContainerInfo() : null);
            break;
        case 3:
            changed = CartCounter.getInstance().removeNotification(this.product);
            if (changed) {
                TrackingUtils.trackProductAction(this, EventAction.REMOVE_NOTIFICATION, null, this.product, null);
                break;
            }
            break;
        case 4:
            NavigationUtils.openNotificationSetup(this, this.product, this.titlebarType);
            changed = true;
            break;
        case 5:
            // Info asks the listeners to show product options and is not counted as a change.
            this.notifyProductChanged();
            break;
        case 6:
            if (this.product != null) {
                TrackingUtils.trackProductEvent(this, EventAction.SHARE, this.product, this.getCurrentReference());
                // Share text is the title, then "<br/>" and the share URL when present; for
                // example, title T and URL U give "T<br/>U".
                final StringBuilder sb = new StringBuilder();
                final ProductLanguageSet productLanguageSet = this.product.getProductLanguageSet();
                if (productLanguageSet != null && StringUtils.isNotEmpty(productLanguageSet.getTitle())) {
                    sb.append(productLanguageSet.getTitle());
                }
                if (StringUtils.isNotEmpty(this.product.getShareUrl())) {
                    sb.append("<br/>").append(this.product.getShareUrl());
                }
                AppUtils.share(this, sb.toString());
                changed = false;
                break;
            }
            changed = false;
            break;
        }
        // Listeners are told only after a change.
        if (changed) {
            this.notifyListeners();
        }
    }
    
    final void notifyListeners() {
        // Calls onProductRemoved on each listener for any list or notification change, additions
        // included.
        for (final ProductMenuListener productMenuListener : this.listeners) {
            productMenuListener.onProductRemoved();
        }
    }
    
    @Override
    public void showDetailDialog(final String title, final String subtitle) {
        NavigationUtils.showDetailDialog(this, title, subtitle, this.titlebarType);
    }
    
    @Override
    public void openProductMedia(final Context context, final Product product, final ProductMedia.Type type) {
    }
    
    private void notifyProductChanged() {
        // Asks each listener to show options for the current product.
        for (final ProductMenuListener productMenuListener : this.listeners) {
            productMenuListener.showProductOptions(this, this.product);
        }
    }
    
    public void trackReference(final String contentInfo) {
        // An empty reference falls back to the current page's reference.
        String reference = contentInfo;
        if (StringUtils.isEmpty(contentInfo)) {
            reference = this.getCurrentReference();
        }
        TrackingUtils.trackProductDetail(this, this.product, reference);
    }
}
