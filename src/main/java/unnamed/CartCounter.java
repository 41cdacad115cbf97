package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.LocalDatabaseAppNotificationInfo;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.UserImage;
import de.cydavia.mobile.model.UserProduct;
import de.cydavia.mobile.util.AppNotificationManager;
import de.cydavia.mobile.util.AppNotificationManager.NotificationType;

/**
 * The products the user keeps on the device: the cart, the shopping list and the products with a reminder,
 * each a map from product id to its stored info, saved as JSON in the app's preferences.
 * init(context) must run before getInstance().
 */
public final class CartCounter {

	private static final String PREFERENCES_NAME = "de.cydavia.mobile.products";
	private static final String KEY_SHOPPING_LIST = "SHOPPING_LIST";
	private static final String KEY_NOTIFICATIONS = "NOTIFICATIONS";
	private static final String KEY_CART = "CART";
	private static final String KEY_USER_PRODUCTS = "USER_PRODUCTS";

	private static CartCounter instance;

	private final SharedPreferences preferences;
	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	{
		mapper.registerSubtypes(new NamedType(UserProduct.class, "UserProduct"));
	}
	private Map<Long, LocalDatabaseProductInfo> shoppingList;
	private Map<Long, LocalDatabaseProductInfo> notifications;
	private Map<Long, LocalDatabaseProductInfo> cart;
	private boolean changed;

	private CartCounter(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		refreshShoppingList();
		notifications = load(KEY_NOTIFICATIONS);
		cart = load(KEY_CART);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new CartCounter(context);
		}
	}

	public static synchronized CartCounter getInstance() {
		if (instance == null) {
			throw new IllegalStateException("CartCounter.init was not called");
		}
		return instance;
	}

	private Map<Long, LocalDatabaseProductInfo> load(String key) {
		String json = preferences.getString(key, null);
		if (json != null) {
			try {
				return mapper.readValue(json, new TypeReference<LinkedHashMap<Long, LocalDatabaseProductInfo>>() {
				});
			} catch (IOException e) {
				Log.e("ECI_CartCounter", "can't read " + key, e);
			}
		}
		return new LinkedHashMap<Long, LocalDatabaseProductInfo>();
	}

	private void save(String key, Map<Long, LocalDatabaseProductInfo> products) {
		changed = true;
		try {
			preferences.edit().putString(key, mapper.writeValueAsString(products)).apply();
		} catch (IOException e) {
			Log.e("ECI_CartCounter", "can't write " + key, e);
		}
	}

	/**
	 * Reads both lists again from the device (after the country changed).
	 */
	public synchronized void refresh() {
		refreshShoppingList();
		notifications = load(KEY_NOTIFICATIONS);
		cart = load(KEY_CART);
	}

	/**
	 * The products in the cart.
	 */
	public synchronized java.util.List<LocalDatabaseProductInfo> getProducts() {
		return new java.util.ArrayList<LocalDatabaseProductInfo>(cart.values());
	}

	/**
	 * A product (by ERP number) found in the online shop's basket: it is added to the cart when it
	 * is not there yet.
	 */
	public synchronized void updateProduct(String productErp) {
		for (LocalDatabaseProductInfo info : cart.values()) {
			if (productErp.equals(info.getProductErp())) {
				return;
			}
		}
		LocalDatabaseProductInfo info = new LocalDatabaseProductInfo();
		info.setProductErp(productErp);
		info.setQuantity(1);
		cart.put(Long.valueOf(productErp.hashCode()), info);
		save(KEY_CART, cart);
	}

	/**
	 * The cart's entry of the product (by id) in the variant (ERP number; null: any), or null.
	 */
	private Long findCartKey(Product product, String productErp) {
		for (Map.Entry<Long, LocalDatabaseProductInfo> entry : cart.entrySet()) {
			LocalDatabaseProductInfo info = entry.getValue();
			if (product.getProductId() != null && product.getProductId().equals(info.getProductId())
					&& (productErp == null || productErp.equals(info.getProductErp()))) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Takes the product's variant (by ERP number) out of the cart.
	 */
	public synchronized void removeProduct(Product product, String productErp) {
		Long key = findCartKey(product, productErp);
		if (key != null) {
			cart.remove(key);
			save(KEY_CART, cart);
		}
	}

	/**
	 * Sets the number of pieces of the product's variant in the cart; 0 takes it out.
	 */
	public synchronized void updateQuantity(Product product, String productErp, Integer quantity) {
		Long key = findCartKey(product, productErp);
		if (key == null || quantity == null) {
			return;
		}
		if (quantity <= 0) {
			cart.remove(key);
		} else {
			LocalDatabaseProductInfo info = cart.get(key);
			info.setQuantity(quantity);
			info.setNewQuantity(null);
		}
		save(KEY_CART, cart);
	}

	/**
	 * The number of pieces in the cart.
	 */
	public synchronized int getCartCount() {
		int count = 0;
		for (LocalDatabaseProductInfo info : cart.values()) {
			count += info.getQuantity();
		}
		return count;
	}

	/**
	 * The number of products on the shopping list.
	 */
	public synchronized int getWishlistCount() {
		return shoppingList.size();
	}

	/**
	 * Reads the shopping list again from the device.
	 */
	public synchronized void refreshShoppingList() {
		shoppingList = load(KEY_SHOPPING_LIST);
	}

	public synchronized boolean isOnShoppingList(Product product) {
		return product != null && shoppingList.containsKey(product.getProductId());
	}

	/**
	 * The products the user made (title, quantity, own images), by product id, kept beside the
	 * shopping list.
	 */
	private Map<Long, UserProduct> loadUserProducts() {
		String json = preferences.getString(KEY_USER_PRODUCTS, null);
		if (json != null) {
			try {
				return mapper.readValue(json, new TypeReference<LinkedHashMap<Long, UserProduct>>() {
				});
			} catch (IOException e) {
				Log.e("ECI_CartCounter", "can't read " + KEY_USER_PRODUCTS, e);
			}
		}
		return new LinkedHashMap<Long, UserProduct>();
	}

	private void saveUserProducts(Map<Long, UserProduct> products) {
		try {
			preferences.edit().putString(KEY_USER_PRODUCTS,
					mapper.writerFor(new TypeReference<LinkedHashMap<Long, UserProduct>>() {
					}).writeValueAsString(products)).apply();
		} catch (IOException e) {
			Log.e("ECI_CartCounter", "can't write " + KEY_USER_PRODUCTS, e);
		}
	}

	/**
	 * Stores the user's own product (new, or changed under its id).
	 */
	public synchronized void saveProduct(UserProduct product) {
		Map<Long, UserProduct> products = loadUserProducts();
		products.put(product.getProductId(), product);
		saveUserProducts(products);
	}

	public synchronized void deleteProduct(UserProduct product) {
		if (product == null) {
			return;
		}
		Map<Long, UserProduct> products = loadUserProducts();
		if (products.remove(product.getProductId()) != null) {
			saveUserProducts(products);
		}
	}

	/**
	 * Takes the image (by uri) off the stored user product.
	 */
	public synchronized void deleteImage(Long productId, String imageUri) {
		Map<Long, UserProduct> products = loadUserProducts();
		UserProduct product = products.get(productId);
		if (product == null || product.getUserImages() == null) {
			return;
		}
		for (java.util.Iterator<UserImage> images = product.getUserImages().iterator(); images.hasNext();) {
			if (images.next().getImageUri().equalsIgnoreCase(imageUri)) {
				images.remove();
			}
		}
		saveUserProducts(products);
	}

	/**
	 * The reminder set for the product while it was shown from a tracked source (sourceType, source)
	 * is dropped again; true when it had one.
	 */
	public synchronized boolean unsubscribe(Product product, String sourceType, String source) {
		Log.i("ECI_CartCounter", "unsubscribe " + (product != null ? product.getProductId() : null) + " from " + sourceType + " " + source);
		return removeNotification(product);
	}

	/**
	 * The entries of the shopping list.
	 */
	public synchronized java.util.List<LocalDatabaseProductInfo> getLocalProductInfos() {
		return new java.util.ArrayList<LocalDatabaseProductInfo>(shoppingList.values());
	}

	/**
	 * The user's own products.
	 */
	public synchronized java.util.List<ContainerItem> getUserProducts() {
		return new java.util.ArrayList<ContainerItem>(loadUserProducts().values());
	}

	/**
	 * True when the kept products or reminders changed since the last call.
	 */
	public synchronized boolean isCartChanged() {
		boolean wasChanged = changed;
		changed = false;
		return wasChanged;
	}

	/**
	 * True while a reminder of the type is set (one with a date only until that date).
	 */
	public boolean isNotificationEnabled(NotificationType type) {
		if (!preferences.getBoolean(KEY_NOTIFICATIONS + "_" + type, false)) {
			return false;
		}
		long date = preferences.getLong(KEY_NOTIFICATIONS + "_" + type + "_DATE", 0L);
		return date == 0L || date > System.currentTimeMillis();
	}

	/**
	 * Puts the product on the shopping list; false when it is on it already.
	 */
	public synchronized boolean addToShoppingList(LocalDatabaseProductInfo info) {
		if (shoppingList.containsKey(info.getProductId())) {
			return false;
		}
		shoppingList.put(info.getProductId(), info);
		save(KEY_SHOPPING_LIST, shoppingList);
		return true;
	}

	/**
	 * Takes the product off the shopping list; true when it was on it.
	 */
	public synchronized boolean removeFromShoppingList(Product product) {
		if (product == null || shoppingList.remove(product.getProductId()) == null) {
			return false;
		}
		save(KEY_SHOPPING_LIST, shoppingList);
		return true;
	}

	/**
	 * Drops the product's reminder; true when it had one.
	 */
	public synchronized boolean removeNotification(Product product) {
		if (product == null || notifications.remove(product.getProductId()) == null) {
			return false;
		}
		save(KEY_NOTIFICATIONS, notifications);
		return true;
	}

	/**
	 * The product's reminder has fired: its date is cleared, the product stays on the lists.
	 */
	public synchronized void updateProduct(Product product) {
		LocalDatabaseProductInfo info = product != null ? notifications.get(product.getProductId()) : null;
		if (info != null) {
			info.setNotificationDate(null);
			save(KEY_NOTIFICATIONS, notifications);
		}
	}

	/**
	 * Keeps the product's reminder (its notification date) and schedules it.
	 */
	public synchronized void saveProductInfo(LocalDatabaseProductInfo info) {
		notifications.put(info.getProductId(), info);
		save(KEY_NOTIFICATIONS, notifications);
		AppNotificationManager.getInstance().scheduleProductNotification(info, true);
	}

	/**
	 * The date of the product's reminder, or null.
	 */
	public synchronized java.util.Date getNotificationDate(Product product) {
		LocalDatabaseProductInfo info = product != null ? notifications.get(product.getProductId()) : null;
		return info != null ? info.getNotificationDate() : null;
	}

	/**
	 * Schedules (active) or cancels an app reminder of the type: once at timeMillis, or daily or
	 * weekly at hour:minute (on weekday); null values are left unset.
	 */
	public void scheduleNotification(NotificationType type, boolean active, boolean daily, boolean weekly, long timeMillis,
			Integer hour, Integer minute, Integer weekday) {
		LocalDatabaseAppNotificationInfo info = new LocalDatabaseAppNotificationInfo();
		info.setNotificationType(type.toString());
		info.setActive(active);
		info.setDaily(daily);
		if (!daily && !weekly) {
			info.setDate(new java.util.Date(timeMillis));
		}
		if (hour != null) {
			info.setHour(hour);
		}
		if (minute != null) {
			info.setMinute(minute);
		}
		if (weekday != null) {
			info.setWeekday(weekday);
		}
		AppNotificationManager.getInstance().scheduleAppNotification(info, active);
		preferences.edit().putBoolean(KEY_NOTIFICATIONS + "_" + type, active)
				.putLong(KEY_NOTIFICATIONS + "_" + type + "_DATE", info.getDate() != null ? info.getDate().getTime() : 0L).apply();
		synchronized (this) {
			changed = true;
		}
	}
}
