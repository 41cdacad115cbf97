/*
 * Sends Google Analytics hits (events, screen views and non-fatal exceptions) for user actions,
 * pushes, downloads, checkout steps and searches. Each public method turns its arguments into
 * category, action and label strings, mostly via enum `toString()`, and may collect custom
 * dimensions in a `SparseArray` keyed by dimension index. Builders then pass through
 * `applyEventDimensions` or `applyViewDimensions` and end in one of three private send methods.
 * Each send method does nothing unless both preference flags allow tracking, stamps dimension 5
 * with the user id and sends through the application's tracker. The class keeps no state of its
 * own.
 */
package de.cydavia.mobile.tracking;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.analytics.HitBuilders.AppViewBuilder;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ExceptionBuilder;
import com.google.android.gms.analytics.Tracker;

import de.cydavia.mobile.MobileApplication;
import de.cydavia.mobile.model.MenuItem;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.Teaser;

import unnamed.PreferenceStore;
import unnamed.StringUtils;

public final class TrackingUtils {

    /**
     * The name becomes the action of a SEARCH event built in `trackSearch`.
     */
    public static enum SearchType {
        GLOBAL, CAMPAIGN, STORE;
    }

    /**
     * Each name is sent as the action of a CHECKOUT event with no label.
     */
    public static enum CheckoutStatus {
        NO_PAYMENT_AVAILABLE, OUT_OF_STOCK, LOGIN, REGISTER, REGISTER_CONFIRM, ADDRESS, PAYMENT, PAYMENT_NEXT, SUMMARY, CUSTOMER, SUCCEEDED;
    }

    /**
     * Sent as the action of a FLYER event whose label is the item id.
     */
    public static enum DownloadStatus {
        START, PAUSE, CONTINUE, FINISHED, ERROR;
    }

    /**
     * Sent as the action of a PUSH event whose label is the push id.
     */
    public static enum PushStatus {
        RECEIVED, IGNORED_EMPTY, IGNORED_DUPLICATE, IGNORED_USER, DISPLAYED, CLICKED;
    }

    /**
     * The key name is the action of an APP_CONFIG event, labelled ENABLED or DISABLED.
     */
    public static enum AppConfig {
        PUSH, TRACKING;
    }

    public static enum EventAction {
        DIALOG_LEAVE_CHECKOUT, DIALOG_SSL_WARNING, ADD_TO_SHOPPING_CART, ADD_TO_SHOPPING_LIST, ADD_NOTIFICATION, REMOVE_FROM_SHOPPING_CART, SHARE, REMOVE_FROM_SHOPPING_LIST, REMOVE_NOTIFICATION, BUTTON_CLICK, TAB_CLICK, TITLEBAR_MESSAGE, VIEW, CLICK, STARTEXT_CLICK, PULL_TO_REFRESH, IMAGE_VIEW
    }

    public static enum EventCategory {
        UI_INTERACTION, UI_EVENT, APP_FUNCTION, PRODUCT, PUSH, FLYER, CHECKOUT, TEASER, ONLINE_SHOP_MENU, COUNTRY_MENU, SEARCH, APP_CONFIG, SCANNER
    }

    /**
     * The name is sent as the label of a UI_INTERACTION / BUTTON_CLICK event.
     */
    public enum ButtonType {
        PRODUCT_IMAGE, PRODUCT_VIDEO, PRODUCT_THREE_SIXTY, LEAVE_CHECKOUT_OK, LEAVE_CHECKOUT_CANCEL, SSL_WARNING_CONTINUE, SSL_WARNING_ABORT, DIALOG_CONTINUE_SHOPPING, DIALOG_TO_SHOPPING_CART, TITLEBAR_CONTEXT_MENU, TITLEBAR_COUNTRY_MENU, TITLEBAR_FLYER, TITLEBAR_ONLINESHOP_MENU, TITLEBAR_OPEN_EXTERNAL, TITLEBAR_SHARE, TITLEBAR_NOTIFICATION, TITLEBAR_ADD_USER_PRODUCT, TITLEBAR_CHECKOUT, TITLEBAR_EDIT, TITLEBAR_CONFIRM, TITLEBAR_SEARCH, TITLEBAR_FILTER, TITLEBAR_FORWARD, TITLEBAR_BACKWARD, TITLEBAR_SHOW_MAP, TITLEBAR_SHOW_LIST, TITLEBAR_BACK, HARDWARE_BACK, ADD_PRODUCT_TO_BASKET, USER_PRODUCT_DELETE_ENTRY, USER_PRODUCT_DELETE_IMAGE, USER_PRODUCT_EDIT_QUANTITY, USER_PRODUCT_EDIT_TITLE, USER_PRODUCT_CONFIRM_QUANTITY, USER_PRODUCT_CONFIRM_TITLE, USER_PRODUCT_ADD_IMAGE, TITLEBAR_MESSAGE_CLOSE, RATE_ME_DIALOG_FEEDBACK, RATE_ME_DIALOG_LATER, RATE_ME_DIALOG_RATE, START_AURASMA, START_QR_SCANNER, SHOW_QR_HELP, TOGGLE_QR_LIGHT, START_NAVIGATION_TO_STORE, SHOW_STORE_OPERATOR, INSTALL_AURASMA, RESET_ALL_PRODUCT_FILTER, DOWNLOAD_ALL_FLYER, DELETE_USER_PRODUCT, AMAZON_MAP_LOCATE_ME, GOOGLE_MAP_LOCATE_ME, NOTIFICATION_PICK_TIME, NOTIFICATION_PICK_DATE, START_STORE_SEARCH, DELETE_ALL_FLYER;
    }

    public static void trackDownloadStatus(Context context, DownloadStatus status, String itemId) {
        TrackingUtils.trackEvent(context, EventCategory.FLYER.toString(), status.toString(), itemId, null);
    }

    /**
     * Null context or a blank description sends nothing, so callers need not check before calling.
     */
    public static void trackException(Context context, String forWhat) {
        if (context != null && StringUtils.hasText(forWhat)) {
            TrackingUtils.sendException(context, new ExceptionBuilder().setDescription(forWhat).setFatal(false));
        }
    }

    /**
     * Product id goes to dimension 3, title to 4 and the code to 7, with the same keys
     * `trackProductAction` uses. With a null product only a non-blank code is recorded.
     */
    public static void trackProductDetail(Context context, Product product, String eanCode) {
        SparseArray<String> dimensions = new SparseArray<String>();
        if (product != null) {
            if (product.getProductId() != null) {
                dimensions.put(3, String.valueOf(product.getProductId()));
            }
            ProductLanguageSet pls = product.getProductLanguageSet();
            if (pls != null && StringUtils.hasText(pls.getTitle())) {
                dimensions.put(4, pls.getTitle());
            }

            // A blank code falls back to the ERP number, e.g. null code and ERP number "123" puts
            // "123" in dimension 7.
            eanCode = StringUtils.isBlank(eanCode) ? product.getErpNumber() : eanCode;
        }

        if (StringUtils.hasText(eanCode)) {
            dimensions.put(7, eanCode);
        }

        // An empty dimension array is harmless here because `applyViewDimensions` skips arrays of
        // size 0.
        trackScreenView(context, "ProductDetail", dimensions);
    }

    public static void trackProductEvent(Context context, EventAction action, Product product,
            String label) {
        trackProductAction(context, action, null, product, label);
    }

    public static void trackScannerEvent(Context context, String action, String label) {
        trackEvent(context, EventCategory.SCANNER.toString(), action, label, null);
    }

    /**
     * When the code is blank and the product is null, `dimensions` stays null and the event
     * carries no custom dimensions. Despite its name, `screenName` ends up as the event label (see
     * `trackCategoryEvent`).
     */
    public static void trackProductAction(Context context, EventAction action, String screenName,
            Product product, String eanOrIsbnCode) {

        SparseArray<String> dimensions = null;

        if (StringUtils.hasText(eanOrIsbnCode) || product != null) {
            dimensions = new SparseArray<String>();

            // Parsed as (blank code and non-null product) ? ERP number : code, so a product never
            // overrides a code that has text.
            eanOrIsbnCode = StringUtils.isBlank(eanOrIsbnCode)
                    && product != null ? product.getErpNumber() : eanOrIsbnCode;

            if (StringUtils.hasText(eanOrIsbnCode)) {
                dimensions.put(7, eanOrIsbnCode);
            }

            if (product != null) {
                if (product.getProductId() != null) {
                    dimensions.put(3, String.valueOf(product.getProductId()));
                }

                ProductLanguageSet pls = product.getProductLanguageSet();
                if (pls != null && StringUtils.hasText(pls.getTitle())) {
                    dimensions.put(4, pls.getTitle());
                }
            }
        }

        trackCategoryEvent(context, EventCategory.PRODUCT, action, screenName, dimensions);
    }

    /**
     * `screenName` is passed in the label slot of `trackEvent`, which sends with a null screen
     * name, so the tracker's current screen name is left unchanged.
     */
    public static void trackCategoryEvent(Context context, EventCategory category,
            EventAction action, String screenName, SparseArray<String> dimensions) {
        trackEvent(context, category.toString(), action.toString(), screenName, dimensions);
    }

    /**
     * `screenName` is only applied to the tracker when it has text, so a blank name reuses
     * whatever screen the tracker last held.
     */
    public static void trackScreenView(Context context, String screenName,
            SparseArray<String> dimensions) {

        AppViewBuilder builder = new AppViewBuilder();
        applyViewDimensions(builder, dimensions);

        sendScreenView(context, screenName, builder);
    }

    public static void trackPushStatus(Context context, PushStatus status, String pushId) {
        trackEvent(context, EventCategory.PUSH.toString(), status.toString(), pushId, null);
    }

    public static void trackAppConfig(final Context context, final AppConfig key, final boolean value) {

        trackEvent(context, EventCategory.APP_CONFIG.toString(), key.toString(), value ? "ENABLED" : "DISABLED", null);
    }

    /**
     * Unlike `trackEvent`, this passes `screenName` to `sendEvent`, so it is set on the tracker
     * before the hit is sent. `value` is attached as the event value, e.g. a result count.
     */
    public static void trackSearch(final Context context, final String screenName, final SearchType type,
            final String searchTerm, SparseArray<String> dimensions, int value) {

        EventBuilder builder = new EventBuilder().setCategory(EventCategory.SEARCH.toString())
                .setAction(type.toString()).setLabel(searchTerm).setValue(value);

        applyEventDimensions(builder, dimensions);

        sendEvent(context, screenName, builder);
    }

    public static void trackCheckoutStatus(final Context context, final CheckoutStatus status) {

        trackEvent(context, EventCategory.CHECKOUT.toString(), status.toString(), null, null);
    }

    /**
     * A null teaser sends nothing. A blank title falls back to the target URL as the label.
     */
    public static void trackTeaserClick(Context context, Teaser t, EventAction action) {
        if (t != null) {
            String label = t.getTitle();
            if (StringUtils.isBlank(label)) {
                label = t.getTargetUrl();
            }
            trackCategoryEvent(context, EventCategory.TEASER, action, label, null);
        }
    }

    public static void trackPullToRefresh(Context context) {
        trackCategoryEvent(context, EventCategory.UI_INTERACTION, EventAction.PULL_TO_REFRESH, null, null);
    }

    public static void trackStartextClick(Context context) {
        trackCategoryEvent(context, EventCategory.UI_INTERACTION, EventAction.STARTEXT_CLICK, null, null);
    }

    public static void trackButtonClick(Context context, ButtonType type) {
        trackCategoryEvent(context, EventCategory.UI_INTERACTION, EventAction.BUTTON_CLICK, type.toString(), null);
    }

    /**
     * The shop id is sent as custom dimension 1 only when it is non-null. A null `onlineShopInfo`
     * still sends a click with no label.
     */
    public static void trackOnlineShopMenu(Context context, String onlineShopInfo, Long onlineShopId) {

        EventBuilder builder = new EventBuilder().setCategory(EventCategory.ONLINE_SHOP_MENU.toString())
                .setAction(EventAction.CLICK.toString()).setLabel(onlineShopInfo);

        if (onlineShopId != null) {
            builder.setCustomDimension(1, String.valueOf(onlineShopId));
        }

        sendEvent(context, null, builder);
    }

    public static void trackCountryMenu(Context context, MenuItem mi) {
        // The label is the first available of static page type, URL, fallback string, then menu
        // item type. If all are missing, the label is null but the click is still sent.
        if (mi != null) {
            // just try a lot of values in order to log something.
            String label = mi.getStaticPageType() != null ? mi.getStaticPageType()
                    : StringUtils.hasText(mi.getUrl()) ? mi.getUrl()
                            : (StringUtils.hasText(mi.getMenuItemStringFallback()) ? mi
                                    .getMenuItemStringFallback()
                                    : (mi.getMenuItemType() != null ? mi.getMenuItemType()
                                            .toString() : null));

            trackCategoryEvent(context, EventCategory.COUNTRY_MENU, EventAction.CLICK, label, null);
        }
    }

    /**
     * Common path for events that carry no screen name. A null `dimensions` argument is accepted.
     */
    private static void trackEvent(Context context, String cat, String act, String label,
            SparseArray<String> dimensions) {

        EventBuilder builder = new EventBuilder().setCategory(cat).setAction(act).setLabel(label);

        applyEventDimensions(builder, dimensions);

        sendEvent(context, null, builder);
    }

    /**
     * The application context must be a `MobileApplication`, otherwise the cast throws
     * `ClassCastException`. Every hit goes to the APP_TRACKER instance.
     */
    private static Tracker getTracker(final Context context) {
        return ((MobileApplication) context.getApplicationContext())
                .getTracker(MobileApplication.TrackerName.APP_TRACKER);
    }

    /**
     * Both the opt-in flag and the analytics flag must be true; either one false suppresses every
     * hit type.
     */
    private static boolean isTrackingEnabled() {
        return PreferenceStore.getInstance().isOptedIn()
                && PreferenceStore.getInstance().isAnalyticsEnabled();
    }

    /**
     * Iterates by index and uses `keyAt` to get the dimension number, since `SparseArray` keys are
     * sparse (e.g. 3, 4, 7). Null or empty arrays are skipped.
     */
    private static void applyViewDimensions(AppViewBuilder builder, SparseArray<String> cvs) {
        if (builder != null && cvs != null && cvs.size() > 0) {
            for (int i = 0, l = cvs.size(); i < l; i++) {
                int key = cvs.keyAt(i);
                builder.setCustomDimension(key, cvs.get(key));
            }
        }
    }

    /**
     * Same loop as `applyViewDimensions`, repeated because `EventBuilder` and `AppViewBuilder` are
     * separate types.
     */
    private static void applyEventDimensions(EventBuilder builder, SparseArray<String> cvs) {
        if (builder != null && cvs != null && cvs.size() > 0) {
            for (int i = 0, l = cvs.size(); i < l; i++) {
                int key = cvs.keyAt(i);
                builder.setCustomDimension(key, cvs.get(key));
            }
        }
    }

    private static void sendException(final Context context, final ExceptionBuilder builder) {
        // The enable check comes first, so no tracker is fetched and the cast in `getTracker` is
        // not reached while tracking is off.
        if (isTrackingEnabled()) {
            Tracker t = getTracker(context);
            // Every exception hit carries the user id in dimension 5.
            builder.setCustomDimension(5, PreferenceStore.getInstance().getUserId());
            t.send(builder.build());
        }
    }

    private static void sendScreenView(final Context context, final String screenName,
            final AppViewBuilder builder) {
        if (isTrackingEnabled()) {
            Tracker t = getTracker(context);
            // The tracker keeps a screen name for later hits, so a name set here also applies to
            // following hits until another one is set.
            if (StringUtils.hasText(screenName)) {
                t.setScreenName(screenName);
            }
            // This runs after the caller's dimensions were applied, so any caller-supplied
            // dimension 5 is overwritten by the user id.
            builder.setCustomDimension(5, PreferenceStore.getInstance().getUserId());
            t.send(builder.build());
        }
    }

    private static void sendEvent(final Context context, final String screenName,
            final EventBuilder builder) {
        if (isTrackingEnabled()) {
            Tracker t = getTracker(context);
            // Only `trackSearch` reaches this with a non-null name; other events leave the
            // tracker's screen name untouched.
            if (StringUtils.hasText(screenName)) {
                t.setScreenName(screenName);
            }
            // As with screen views, dimension 5 is always the user id on sent events, replacing
            // any value the caller set.
            builder.setCustomDimension(5, PreferenceStore.getInstance().getUserId());
            t.send(builder.build());
        }
    }

}
