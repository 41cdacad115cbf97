package unnamed;

/**
 * The country whose online shop the app uses (the chosen country, once its start page is loaded).
 */
public final class ShopSettings {

	private static final String KEY_SHOP_COUNTRY = "PREFERENCE_SHOP_COUNTRY";

	private static ShopSettings instance;

	private ShopSettings() {
	}

	public static synchronized ShopSettings getInstance() {
		if (instance == null) {
			instance = new ShopSettings();
		}
		return instance;
	}

	public void setShopCountry(String countryCode) {
		PreferenceStore.getInstance().putString(KEY_SHOP_COUNTRY, countryCode);
	}
}
