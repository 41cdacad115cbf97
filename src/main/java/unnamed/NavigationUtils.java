package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.util.AppNotificationManager;
import de.cydavia.mobile.util.SwipeHandler;
import de.cydavia.mobile.model.ContainerInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;
import de.cydavia.mobile.model.ProductMedia;
import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.model.Teaser;
import de.cydavia.mobile.model.UserProduct;
import de.cydavia.mobile.model.Store;

/**
 * Opens other screens and apps from V1's screens.
 */
public final class NavigationUtils {

	private NavigationUtils() {
	}

	/**
	 * Opens the route to the store in a maps or browser app.
	 */
	public static void openNavigation(Activity activity, Store store, Uri uri) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "no app to show the route to store " + store.getId(), e);
		}
	}

	private static final String ACTIVITY_PACKAGE = "de.cydavia.mobile.activity.";

	/**
	 * An intent for one of V1's screens, named by its class.
	 */
	private static Intent screen(Context context, String activityName) {
		return new Intent().setClassName(context, ACTIVITY_PACKAGE + activityName);
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "can't open " + intent, e);
		}
	}

	/**
	 * The startup chain has loaded a country, so the screens have their data.
	 */
	public static boolean isAppStarted() {
		return ConfigManager.getInstance().getCurrentCountry() != null;
	}

	/**
	 * Starts the app again from its launcher, clearing the screens open now.
	 */
	public static void scheduleRestart(Activity activity) {
		Intent intent = screen(activity, "LauncherActivity").addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pending = PendingIntent.getActivity(activity, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pending);
	}

	/**
	 * The country chooser; fromSettings tells it that it was opened to change the country.
	 */
	public static void launchChooseCountry(Context context, boolean fromSettings) {
		start(context, screen(context, "CountrySelector").putExtra("FROM_SETTINGS", fromSettings));
	}

	/**
	 * The store search, opened to choose the own store (regionalisation).
	 */
	public static void launchRegionalizationOverlay(Context context, boolean regionalize, boolean showHelp) {
		start(context, screen(context, "StoreSearchActivity").putExtra("REGIONALIZE", regionalize)
				.putExtra("SHOW_HELP", showHelp));
	}

	/**
	 * The feedback form, with the text to start with.
	 */
	public static void openFeedback(Context context, String text) {
		start(context, screen(context, "FeedbackActivity").putExtra(Intent.EXTRA_TEXT, text));
	}

	/**
	 * The static page of the given type in the web view screen, under the given title, in the
	 * colours of titlebarType (a TitleBar.TitlebarType).
	 */
	public static void openStaticContent(Context context, String staticPageType, String title,
			Enum<?> titlebarType) {
		StaticPage page = StaticContentCache.getInstance().get(staticPageType);
		if (page == null) {
			return;
		}
		Intent intent = screen(context, "WebViewActivity").putExtra("STATIC_PAGE_TYPE", staticPageType)
				.putExtra("DATA_TO_SHOW", page.getContent()).putExtra("TITLE", title)
				.putExtra("IS_STATIC_PAGE", true);
		if (titlebarType != null) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
		}
		start(context, intent);
	}

	/**
	 * The app's page in the store app (or on the web when there is no store app); packageName
	 * null means this app.
	 */
	public static void openMarket(Context context, String packageName) {
		String name = packageName != null ? packageName : context.getPackageName();
		try {
			Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name));
			if (!(context instanceof Activity)) {
				market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(market);
		} catch (RuntimeException e) {
			start(context, new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
		}
	}

	/**
	 * The store page to rate the app.
	 */
	public static void openStore(Context context, String packageName) {
		openMarket(context, packageName);
	}

	/**
	 * The device's storage settings, where space for flyer downloads can be freed.
	 */
	public static void openSettings(Context context) {
		start(context, new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
	}

	/**
	 * Shows or hides a list's empty view, with the text when it is a text view.
	 */
	public static void showPlaceholder(View placeholder, boolean show, String text) {
		if (placeholder == null) {
			return;
		}
		if (placeholder instanceof TextView && text != null) {
			((TextView) placeholder).setText(text);
		}
		placeholder.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * The start screen (home with the sliding menu), on top of nothing else.
	 */
	public static void openHome(Activity activity) {
		start(activity, screen(activity, "WelcomeActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}

	/**
	 * Closes the screen, back to the one below it.
	 */
	public static void goBack(Activity activity) {
		activity.finish();
	}

	/**
	 * Starts the app again from its launcher and closes this screen's task.
	 */
	public static void restartApp(Activity activity) {
		start(activity, screen(activity, "LauncherActivity").addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}

	/**
	 * A country is chosen: the splash screen loads it and goes on to the start screen.
	 */
	public static void openWithSelection(Activity activity) {
		start(activity, screen(activity, "SplashActivity"));
		activity.finish();
	}

	/**
	 * No country yet: the splash screen loads the country list and asks for one.
	 */
	public static void openWithoutSelection(Activity activity) {
		start(activity, screen(activity, "SplashActivity"));
		activity.finish();
	}

	/**
	 * The QR code scanner; fromHelp when it is opened from its help screen.
	 */
	public static void openQrScanner(Context context, boolean fromHelp) {
		start(context, screen(context, "ScannerActivity").putExtra("FROM_HELP", fromHelp));
	}

	/**
	 * The QR code scanner's help, opened from the scanner (so it offers no way on to the scanner).
	 */
	public static void openQrHelp(Context context) {
		start(context, screen(context, "QRHelpActivity").putExtra("FROM_QR_SCANNER", true));
	}

	/**
	 * The product details of the products in info (kept for the screen under the class name key);
	 * fallbackUrl is opened when they can't be loaded.
	 */
	public static void openProductDetails(Context context, ProductDetailInfo info, String fallbackUrl,
			boolean fromShoppingCart, Enum<?> titlebarType) {
		AnalyticsTracker.getInstance().put(ProductDetailInfo.class.getName(), info);
		Intent intent = screen(context, "ProductDetailActivity").putExtra("FALLBACK_URL", fallbackUrl)
				.putExtra("FROM_SHOPPING_CART", fromShoppingCart);
		if (titlebarType != null) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
		}
		start(context, intent);
	}

	/**
	 * The details of one product.
	 */
	public static void openProduct(Context context, Product product, Enum<?> titlebarType) {
		ProductDetailInfo info = new ProductDetailInfo();
		List<Product> products = new ArrayList<Product>();
		products.add(product);
		info.setProductList(products);
		openProductDetails(context, info, null, false, titlebarType);
	}

	/**
	 * The search for the query, within the campaign of the given list (a campaign id 0 searches
	 * everything).
	 */
	public static void openSearch(Context context, String query, ContainerInfo from) {
		ContainerInfo info = new ContainerInfo();
		info.setContainerInfoType(ContainerInfo.ContainerInfoType.SEARCH);
		info.setSearchQuery(query);
		if (from != null) {
			info.setCampaignId(from.getCampaignId());
			info.setCampaignType(from.getCampaignType());
			info.setContainerTitle(from.getContainerTitle());
			info.setContainerSubtitle(from.getContainerSubtitle());
		}
		start(context, screen(context, "ContainerItemActivity").putExtra("OBJECT_CONTAINER_INFO",
				IntentExtrasHelper.getInstance().toExtra(info)));
	}

	/**
	 * Search results and campaign lists can be filtered.
	 */
	public static boolean isFilterAvailable(boolean searchMode, ContainerInfo info) {
		return searchMode || (info != null && ContainerInfo.ContainerInfoType.CAMPAIGN.equals(info.getContainerInfoType()));
	}

	/**
	 * The filter screen, for the search's filter (fromSearch) or the product lists' one.
	 */
	public static void openFilter(Activity activity, boolean fromSearch) {
		start(activity, screen(activity, "FilterActivity").putExtra("FROM_SEARCH", fromSearch));
	}

	/**
	 * The images of a user product, from the image at position (mediaType: the tab to show, or
	 * null).
	 */
	public static void openImagePreview(Activity activity, UserProduct userProduct, int position, ProductMedia.Type mediaType) {
		Intent intent = screen(activity, "ProductMediaActivity")
				.putExtra("OBJECT_USER_PRODUCT", IntentExtrasHelper.getInstance().toExtra(userProduct))
				.putExtra("START_POSITION", position);
		if (mediaType != null) {
			intent.putExtra("MEDIA_TYPE", mediaType);
		}
		start(activity, intent);
	}

	/**
	 * The camera app, taking a photo into a new MediaStore image; the image's uri (null when
	 * none could be made: the photo then comes back in the result's "data" extra).
	 */
	public static String startCameraForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = null;
		try {
			imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		} catch (RuntimeException e) {
			Log.e("ECI_NavigationUtils", "no image for the camera", e);
		}
		if (imageUri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		}
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "no camera app", e);
			return null;
		}
		return imageUri != null ? imageUri.toString() : null;
	}

	/**
	 * The gallery, picking an image.
	 */
	public static void startGalleryForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "no gallery app", e);
		}
	}

	/**
	 * Asks for a number of pieces (0 to maxQuantity, starting at quantity) in contentView (the
	 * quantity_dialog layout); OK hands on to the listener, which reads the number from the view.
	 * The swiped row is closed when the dialog goes.
	 */
	public static void showQuantityDialog(int quantity, int maxQuantity, Activity activity,
			DialogInterface.OnClickListener listener, View contentView, final SwipeHandler swipeHandler) {
		NumberPicker picker = (NumberPicker) contentView.findViewById(R.id.wheelview);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(maxQuantity, quantity));
		picker.setValue(quantity);
		new AlertDialog.Builder(activity).setView(contentView).setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						if (swipeHandler != null) {
							swipeHandler.closeOpenedItem(true);
						}
					}
				}).show();
	}

	/**
	 * The user's own product to edit, or a new one (null).
	 */
	public static void openUserProduct(Context context, UserProduct userProduct) {
		Intent intent = screen(context, "UserProductActivity");
		if (userProduct != null) {
			intent.putExtra("OBJECT_USER_PRODUCT", IntentExtrasHelper.getInstance().toExtra(userProduct));
		}
		start(context, intent);
	}

	/**
	 * The store's details (distance: how far it is, as text, or null); choosing it as the own
	 * store answers RESULT_OK.
	 */
	public static void openStoreDetails(Activity activity, Store store, String distance) {
		Intent intent = screen(activity, "StoreDetailActivity")
				.putExtra("OBJECT_STORE", IntentExtrasHelper.getInstance().toExtra(store)).putExtra("STORE_DISTANCE", distance);
		try {
			activity.startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "no screen for " + intent, e);
		}
	}

	/**
	 * The own store's details, where it can be changed (RESULT_OK when it was); nothing without
	 * an own store.
	 */
	public static void openStoreSelection(Activity activity) {
		Store store = DeviceSettings.getInstance().getSelectedStore();
		if (store != null) {
			openStoreDetails(activity, store, null);
		}
	}

	public static void hideKeyboard(View view) {
		if (view != null) {
			((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Sets a reminder for the product (its day and time).
	 */
	public static void openNotificationSetup(Activity activity, Product product, Enum<?> titlebarType) {
		Intent intent = screen(activity, "DatePickerActivity")
				.putExtra("OBJECT_NOTIFICATION_TYPE", IntentExtrasHelper.getInstance().toExtra(AppNotificationManager.NotificationType.PRODUCT))
				.putExtra("OBJECT_PRODUCT", IntentExtrasHelper.getInstance().toExtra(product));
		if (titlebarType != null) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
		}
		start(activity, intent);
	}

	/**
	 * Sets the reminder of the type (its day and time).
	 */
	public static void openNotificationSettings(Context context, AppNotificationManager.NotificationType type) {
		start(context, screen(context, "DatePickerActivity").putExtra("OBJECT_NOTIFICATION_TYPE",
				IntentExtrasHelper.getInstance().toExtra(type)));
	}

	/**
	 * The product's images, video or 360° view (type: the tab to show, or null).
	 */
	public static void showProductMedia(Context context, Product product, Enum<?> titlebarType, ProductMedia.Type type) {
		Intent intent = screen(context, "ProductMediaActivity")
				.putExtra("OBJECT_PRODUCT", IntentExtrasHelper.getInstance().toExtra(product));
		if (type != null) {
			intent.putExtra("MEDIA_TYPE", type);
		}
		if (titlebarType != null) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
		}
		start(context, intent);
	}

	/**
	 * A text (HTML, such as a product's description) under its title in the web view screen.
	 */
	public static void showDetailDialog(Activity activity, String title, String text, Enum<?> titlebarType) {
		Intent intent = screen(activity, "WebViewActivity").putExtra("DATA_TO_SHOW", text).putExtra("TITLE", title);
		if (titlebarType != null) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
		}
		start(activity, intent);
	}

	/**
	 * Opens the screen a notification asked for (stored as PREFERENCE_REDIRECT_INTENT) and forgets
	 * it; without one, the start screen.
	 */
	public static void openStartPage(Activity activity) {
		String uri = PreferenceStore.getInstance().getString("PREFERENCE_REDIRECT_INTENT", null);
		PreferenceStore.getInstance().putString("PREFERENCE_REDIRECT_INTENT", null);
		Intent intent = null;
		if (uri != null) {
			try {
				intent = Intent.parseUri(uri, 0);
			} catch (java.net.URISyntaxException e) {
				Log.e("ECI_NavigationUtils", "bad redirect " + uri, e);
			}
		}
		start(activity, intent != null ? intent : screen(activity, "WelcomeActivity"));
	}

	/**
	 * The flyer screen.
	 */
	public static void openFlyer(Activity activity) {
		start(activity, screen(activity, "FlyerActivity"));
	}

	/**
	 * The campaign's product list, in the colours of titlebarType (a TitleBar.TitlebarType, or
	 * null).
	 */
	public static void openCampaign(Context context, Campaign campaign, Enum<?> titlebarType) {
		ContainerInfo info = new ContainerInfo();
		info.setContainerInfoType(ContainerInfo.ContainerInfoType.CAMPAIGN);
		info.setCampaignId(campaign.getCampaignId());
		info.setCampaignType(campaign.getCampaignType());
		if (campaign.getCampaignLanguageSet() != null) {
			info.setContainerTitle(campaign.getCampaignLanguageSet().getTitle());
		}
		Intent intent = screen(context, "ContainerItemActivity").putExtra("OBJECT_CONTAINER_INFO",
				IntentExtrasHelper.getInstance().toExtra(info));
		if (titlebarType != null) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
		}
		start(context, intent);
	}

	/**
	 * Opens a link: a web page in the web view screen under the title (or outside the app when
	 * external), an app link in the app that handles it. extra is the title bar type
	 * (TitleBar.TitlebarType) or the tracking name of the screen the link came from.
	 */
	public static void openUrl(Context context, String url, String title, boolean external, String subtitle,
			String staticPageType, boolean isStaticPage, Object extra) {
		Intent intent = IntentFactory.createIntent(context, url, external);
		if (intent == null) {
			return;
		}
		intent.putExtra("TITLE", title).putExtra("SUB_TITLE", subtitle).putExtra("STATIC_PAGE_TYPE", staticPageType)
				.putExtra("IS_STATIC_PAGE", isStaticPage);
		if (extra instanceof Enum) {
			intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(extra));
		}
		start(context, intent);
	}

	/**
	 * Opens the screen a teaser's app link (jumpto://) names; false when the teaser has no such
	 * link or the app has no screen for it (the caller handles those).
	 */
	public static boolean handleTeaser(Activity activity, Teaser teaser) {
		return teaser != null && openJumpTo(activity, teaser.getTargetUrl());
	}

	/**
	 * Opens the screen an app link (jumpto://flyer, scanner, shoppinglist, storesearch, or
	 * help_... pages) names; false when it is no such link or names no screen of the app.
	 */
	public static boolean openJumpTo(Activity activity, String url) {
		if (url == null || !StringUtils.isJumpToUrl(url)) {
			return false;
		}
		String target = url.toLowerCase(java.util.Locale.ROOT).substring("jumpto://".length());
		if ("flyer".equals(target)) {
			openFlyer(activity);
		} else if ("scanner".equals(target)) {
			openQrScanner(activity, false);
		} else if ("shoppinglist".equals(target)) {
			start(activity, screen(activity, "ShoppingListActivity"));
		} else if ("storesearch".equals(target)) {
			start(activity, screen(activity, "StoreSearchActivity"));
		} else if (StaticContentCache.getInstance().get(target) != null) {
			openStaticContent(activity, target, null, null);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * A link tapped in a web page: app links open their screen; other non-web links (mail, phone,
	 * store) go to the app that handles them when external apps are allowed. True when the link was
	 * handled here, false when the web view should load it.
	 */
	public static boolean handleUrl(Activity activity, String url, boolean allowExternal) {
		if (StringUtils.isJumpToUrl(url)) {
			return openJumpTo(activity, url);
		}
		if (StringUtils.isWebUrl(url) || !allowExternal) {
			return false;
		}
		try {
			activity.startActivity(IntentFactory.createViewIntent(url));
			return true;
		} catch (ActivityNotFoundException e) {
			Log.w("ECI_NavigationUtils", "no app for " + url, e);
			return false;
		}
	}

	/**
	 * The route to the store in a maps app; false when no app can show it.
	 */
	public static boolean openStoreNavigation(Activity activity, Store store) {
		Intent intent = new Intent(Intent.ACTION_VIEW, StoreUtils.getNavigationUri(store, null));
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			return false;
		}
		activity.startActivity(intent);
		return true;
	}

	/**
	 * The store search (around the device's location when useLocation); false when it can't be
	 * opened.
	 */
	public static boolean startStoreSearch(Activity activity, boolean useLocation, boolean clearTop) {
		Intent intent = screen(activity, "StoreSearchActivity").putExtra("USE_MY_LOCATION", useLocation);
		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.e("ECI_NavigationUtils", "can't open the store search", e);
			return false;
		}
	}
}
