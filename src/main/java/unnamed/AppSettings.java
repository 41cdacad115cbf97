package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.Countries;
import de.cydavia.mobile.model.DealOfTheDayProduct;
import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.FeedbackDTO;
import de.cydavia.mobile.model.HockeyBug;
import de.cydavia.mobile.model.ItemFilter;
import de.cydavia.mobile.model.ObjectTypeDTO;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.Products;
import de.cydavia.mobile.model.PushDevice;
import de.cydavia.mobile.model.RootContainer;
import de.cydavia.mobile.model.SearchResult;
import de.cydavia.mobile.model.Stores;
import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.model.StaticPages;

/**
 * V1's backend client and the app's state for its requests: the app version sent with them and
 * the list filters the user chose (the current one and the default the filter screen resets to).
 * A request GETs (or POSTs) JSON under the baseURL setting on AppServices' workers, keeps the
 * answer in AnalyticsTracker under its key, and hands it to the callback on the main thread unless
 * it was cancelled; the key is returned so the caller can cancel or refresh it. HTTP 410 means
 * this app version is no longer served.
 */
public final class AppSettings {

	private static AppSettings instance;

	private Context context;
	private String versionCode;
	private String versionName;
	private ItemFilter itemFilter;
	private ItemFilter defaultItemFilter;
	private Countries countries;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private AppSettings() {
	}

	public static synchronized AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * The filter of the product lists; a new plain filter until one is set.
	 */
	public ItemFilter getItemFilter() {
		if (itemFilter == null) {
			itemFilter = getDefaultItemFilter();
		}
		return itemFilter;
	}

	public void setItemFilter(ItemFilter itemFilter) {
		this.itemFilter = itemFilter;
	}

	public ItemFilter getDefaultItemFilter() {
		if (defaultItemFilter == null) {
			defaultItemFilter = new ItemFilter(false);
		}
		return defaultItemFilter;
	}

	public void setDefaultItemFilter(ItemFilter itemFilter) {
		this.defaultItemFilter = itemFilter;
	}

	/**
	 * The country list of the last countries request, or null.
	 */
	public Countries getCountries() {
		return countries;
	}

	public Countries getCachedCountries() {
		return countries;
	}

	public String requestCountries(ContainerCallback callback) {
		return request("countries", null, Countries.class, callback);
	}

	public String requestCountry(String countryCode, ContainerCallback callback) {
		return request("countries/" + countryCode, null, Country.class, callback);
	}

	/**
	 * The start page's root container of the chosen country, unless the screen refuses containers
	 * now.
	 */
	public String requestRootContainer(ContainerCallback callback) {
		if (callback instanceof ResultCallback && ((ResultCallback) callback).isContainerDisabled()) {
			return null;
		}
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/rootcontainer", null,
				RootContainer.class, callback);
	}

	/**
	 * Loads the start page's containers for the screen; the key (token) refreshes them later.
	 */
	public String issueToken(ContainerCallback callback) {
		return requestRootContainer(callback);
	}

	/**
	 * Loads the online shop's container for the screen (the right menu).
	 */
	public String registerCallback(ContainerCallback callback) {
		return requestShopContainer(callback);
	}

	public String requestShopContainer(ContainerCallback callback) {
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/shopcontainer", null,
				RootContainer.class, callback);
	}

	/**
	 * Loads the contents of the given static pages (by id); the answer is the pages with content.
	 */
	public String saveStaticPages(StaticPages staticPages, ContainerCallback callback) {
		StringBuilder ids = new StringBuilder();
		for (StaticPage page : staticPages.getStaticPages()) {
			ids.append(ids.length() > 0 ? "," : "").append(page.getStaticPageId());
		}
		return request("staticpages?ids=" + ids, null, StaticPages.class, callback);
	}

	/**
	 * Posts the crash report with the user's comment.
	 */
	public String sendReport(HockeyBug report, ContainerCallback callback) {
		return request("crashreports", report, Object.class, callback);
	}

	/**
	 * Posts the user's feedback.
	 */
	public String sendFeedback(FeedbackDTO feedback, ContainerCallback callback) {
		return request("feedback", feedback, Object.class, callback);
	}

	/**
	 * The campaign with its items.
	 */
	public String requestCampaign(long campaignId, ContainerCallback callback) {
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/campaigns/" + campaignId, null,
				Campaign.class, callback);
	}

	/**
	 * The products matching the query, within the campaign (0: in all of them).
	 */
	public String search(String query, long campaignId, ContainerCallback callback) {
		String path = "countries/" + PreferenceStore.getInstance().getCountryCode() + "/search?q=" + Uri.encode(query);
		if (campaignId != 0) {
			path += "&campaignId=" + campaignId;
		}
		return request(path, null, SearchResult.class, callback);
	}

	/**
	 * The current state (prices, variants, limits) of the products with the given ids.
	 */
	public String requestProducts(Products products, ContainerCallback callback) {
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/products", products,
				Products.class, callback);
	}

	/**
	 * Loads the deal of the day now (on the caller's worker thread); null when it can't be loaded.
	 */
	public DealOfTheDayProduct loadDealOfTheDay() {
		String url = context.getString(R.string.baseURL) + "countries/" + PreferenceStore.getInstance().getCountryCode()
				+ "/dealoftheday";
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("X-App-Version", versionName + " (" + versionCode + ")");
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				connection.disconnect();
				return null;
			}
			InputStream in = connection.getInputStream();
			DealOfTheDayProduct product = mapper.readValue(in, DealOfTheDayProduct.class);
			in.close();
			return product;
		} catch (IOException e) {
			Log.e("ECI_AppSettings", "can't load " + url, e);
			return null;
		}
	}

	public String loadProductById(Long productId, ContainerCallback callback) {
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/products/" + productId, null,
				Product.class, callback);
	}

	public String loadProductByErp(String erpNumber, ContainerCallback callback) {
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/products?erp=" + Uri.encode(erpNumber),
				null, Product.class, callback);
	}

	/**
	 * The product a linked identifier (ERP number, product number) stands for.
	 */
	public String loadProductByObject(ObjectTypeDTO.ObjectType objectType, String objectId, ObjectTypeDTO.TrackedEvent trackedEvent,
			ContainerCallback callback) {
		return requestObject(objectType, objectId, trackedEvent, Product.class, callback);
	}

	/**
	 * The stores in the area around the centre (latitude, longitude) with the given spans, all in
	 * 1/100000 degree.
	 */
	public String requestStores(long centerLatitude, long longitudeSpan, long centerLongitude, long latitudeSpan,
			ContainerCallback callback) {
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/stores?lat=" + centerLatitude
				+ "&lon=" + centerLongitude + "&latSpan=" + latitudeSpan + "&lonSpan=" + longitudeSpan, null, Stores.class,
				callback);
	}

	/**
	 * Looks up what a scanned or linked identifier (ERP number, product number, campaign id) stands
	 * for; the answer is the item (a product or a campaign).
	 */
	public String loadObject(ObjectTypeDTO.ObjectType objectType, String objectId, ObjectTypeDTO.TrackedEvent trackedEvent,
			ContainerCallback callback) {
		return requestObject(objectType, objectId, trackedEvent, ContainerItem.class, callback);
	}

	private String requestObject(ObjectTypeDTO.ObjectType objectType, String objectId, ObjectTypeDTO.TrackedEvent trackedEvent,
			Class<?> resultClass, ContainerCallback callback) {
		ObjectTypeDTO object = new ObjectTypeDTO();
		object.setObjectType(objectType);
		object.setValue(objectId);
		object.setTrackedEvent(trackedEvent);
		return request("countries/" + PreferenceStore.getInstance().getCountryCode() + "/objects", object,
				resultClass, callback);
	}

	/**
	 * Posts the device's push token; nobody waits for the answer.
	 */
	public String registerPushDevice(PushDevice device) {
		return request("pushdevices", device, Object.class, null);
	}

	private <T> String request(final String path, final Object body, final Class<T> type,
			final ContainerCallback callback) {
		final String key = path;
		Object cached = body == null ? AnalyticsTracker.getInstance().get(key) : null;
		if (type.isInstance(cached)) {
			deliver(key, cached, type, callback);
			return key;
		}
		final String url = context.getString(R.string.baseURL) + path;
		AppServices.getInstance().execute(new Runnable() {
			public void run() {
				int status = 0;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(30000);
					connection.setRequestProperty("Accept", "application/json");
					connection.setRequestProperty("X-App-Version", versionName + " (" + versionCode + ")");
					if (body != null) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json");
						OutputStream out = connection.getOutputStream();
						mapper.writeValue(out, body);
						out.close();
					}
					status = connection.getResponseCode();
					if (status == HttpURLConnection.HTTP_GONE) {
						mainHandler.post(new Runnable() {
							public void run() {
								if (callback != null) {
									callback.onDeprecated();
								}
							}
						});
						return;
					}
					if (status < 200 || status >= 300) {
						throw new IOException("HTTP " + status + " for " + url);
					}
					InputStream in = connection.getInputStream();
					final T result = mapper.readValue(in, type);
					in.close();
					if (result instanceof Countries) {
						countries = (Countries) result;
					}
					if (body == null) {
						AnalyticsTracker.getInstance().put(key, result);
					}
					deliver(key, result, type, callback);
				} catch (final IOException e) {
					final int statusCode = status;
					mainHandler.post(new Runnable() {
						public void run() {
							if (callback != null && !AnalyticsTracker.getInstance().isCancelled(key)) {
								callback.onResultError(type.getName(), e, new ResultEncapsulation(url, statusCode, key));
							}
						}
					});
				}
			}
		});
		return key;
	}

	private void deliver(final String key, final Object result, final Class<?> type, final ContainerCallback callback) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (callback != null && !AnalyticsTracker.getInstance().isCancelled(key)) {
					callback.onResultSuccess(result, type);
				}
			}
		});
	}
}
