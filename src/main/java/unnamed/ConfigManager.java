package unnamed;

import de.cydavia.mobile.model.ConfigurationEntry;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.Menu;
import de.cydavia.mobile.model.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The loaded country and the values of its configuration (the country's configuration map, read
 * by key).
 */
public final class ConfigManager {

	private static ConfigManager instance;

	private Country currentCountry;

	private ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public Country getCurrentCountry() {
		return currentCountry;
	}

	public void setCountry(Country country) {
		this.currentCountry = country;
	}

	/**
	 * The value stored under key in the current country's configuration, or defaultValue when
	 * there is no country, no entry or an empty value.
	 */
	public String getString(ConfigurationEntryKey key, String defaultValue) {
		if (currentCountry != null && currentCountry.getConfiguration() != null
				&& currentCountry.getConfiguration().getConfigurationMap() != null) {
			for (ConfigurationEntry entry : currentCountry.getConfiguration().getConfigurationMap()) {
				if (key.equals(entry.getConfigurationEntryKey())
						&& StringUtils.isNotEmpty(entry.getConfigurationEntryValue())) {
					return entry.getConfigurationEntryValue();
				}
			}
		}
		return defaultValue;
	}

	public Boolean getBoolean(ConfigurationEntryKey key, Boolean defaultValue) {
		String value = getString(key, null);
		return value != null ? Boolean.valueOf(value.trim()) : defaultValue;
	}

	public boolean getBooleanValue(ConfigurationEntryKey key, boolean defaultValue) {
		return getBoolean(key, Boolean.valueOf(defaultValue)).booleanValue();
	}

	/**
	 * The country's menus: the left one lists the entries of its menu configuration (by entry
	 * type, in its order; unknown names are left out); the right one opens the online shop when the
	 * country has one, else the flyers. Null without a country.
	 */
	public Menu getMenu(Menu.MenuType type) {
		if (currentCountry == null) {
			return null;
		}
		Menu menu = new Menu();
		menu.setMenuType(type);
		if (Menu.MenuType.RIGHT.equals(type)) {
			boolean shop = getBooleanValue(ConfigurationEntryKey.HAS_ONLINE_SHOP, false);
			menu.setMenuActionType(shop ? Menu.MenuActionType.ONLINESHOP : Menu.MenuActionType.FLYER);
			menu.setIconKey(shop ? "onlineshop" : "flyer");
			return menu;
		}
		List<MenuItem> items = new ArrayList<MenuItem>();
		if (currentCountry.getMenuConfiguration() != null && currentCountry.getMenuConfiguration().getMenuItems() != null) {
			for (String name : currentCountry.getMenuConfiguration().getMenuItems()) {
				try {
					MenuItem item = new MenuItem();
					item.setMenuItemType(MenuItem.MenuItemType.valueOf(name.trim().toUpperCase(Locale.ROOT)));
					item.setIconKey(name.trim().toLowerCase(Locale.ROOT));
					item.setMenuItemId(items.size());
					items.add(item);
				} catch (IllegalArgumentException e) {
					// not an entry this app knows
				}
			}
		}
		menu.setMenuActionType(Menu.MenuActionType.NAVIGATION);
		menu.setIconKey("menu");
		menu.setMenuItems(items);
		return menu;
	}
}
