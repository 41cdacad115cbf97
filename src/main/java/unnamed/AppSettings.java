package unnamed;

import android.content.Context;

import de.cydavia.mobile.model.ItemFilter;

/**
 * The app's state for V1's requests: the app version sent with them and the list filters the
 * user chose (the current one and the default the filter screen resets to).
 */
public final class AppSettings {

	private static AppSettings instance;

	private Context context;
	private String versionCode;
	private String versionName;
	private ItemFilter itemFilter;
	private ItemFilter defaultItemFilter;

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

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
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
}
