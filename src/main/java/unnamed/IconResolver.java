package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.ContainerInfo;
import de.cydavia.mobile.model.Menu;
import de.cydavia.mobile.model.MenuItem;

/**
 * The drawable of an icon key from the backend (a menu's or entry's iconKey): the drawable named
 * ic_<key>, or the overflow icon when the app has none of that name. Also finds and opens the
 * menu entries an app function names (menu, scanned codes).
 */
public final class IconResolver {

	private IconResolver() {
	}

	public static int resolveIcon(String iconKey, Context context) {
		if (StringUtils.isNotEmpty(iconKey)) {
			int id = context.getResources().getIdentifier("ic_" + iconKey.trim().toLowerCase(java.util.Locale.ROOT),
					"drawable", context.getPackageName());
			if (id != 0) {
				return id;
			}
		}
		return R.drawable.ic_overflow_dark;
	}

	/**
	 * The entry type an app function names (case ignored), or null for one the app doesn't know.
	 */
	public static MenuItem.MenuItemType getMenuItemType(String action) {
		if (StringUtils.isBlank(action)) {
			return null;
		}
		try {
			return MenuItem.MenuItemType.valueOf(action.trim().toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The country's menu entry of that type, or null when its menu has none.
	 */
	public static MenuItem getMenuItem(MenuItem.MenuItemType type) {
		Menu menu = ConfigManager.getInstance().getMenu(Menu.MenuType.LEFT);
		if (type == null || menu == null || menu.getMenuItems() == null) {
			return null;
		}
		for (MenuItem item : menu.getMenuItems()) {
			if (type.equals(item.getMenuItemType())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Opens the entry's screen, static page or link; false when the entry opens nothing.
	 */
	public static boolean openMenuItem(MenuItem item, Activity activity) {
		if (activity == null || item.getMenuItemType() == null) {
			return false;
		}
		String screen = null;
		switch (item.getMenuItemType()) {
			case SEARCH:
				ContainerInfo info = new ContainerInfo();
				info.setContainerInfoType(ContainerInfo.ContainerInfoType.SEARCH);
				activity.startActivity(new Intent().setClassName(activity, "de.cydavia.mobile.activity.ContainerItemActivity")
						.putExtra("OBJECT_CONTAINER_INFO", IntentExtrasHelper.getInstance().toExtra(info)));
				return true;
			case STORES:
				screen = "StoreSearchActivity";
				break;
			case SHOPPINGCART:
				screen = "ShoppingCartActivity";
				break;
			case SHOPPINGLIST:
				screen = "ShoppingListActivity";
				break;
			case FLYER:
				screen = "FlyerActivity";
				break;
			case FEEDBACK:
				screen = "FeedbackActivity";
				break;
			case NOTIFICATIONS:
				screen = "NotificationActivity";
				break;
			case COUNTRIES:
				screen = "CountrySelector";
				break;
			case SCANNER:
				screen = "ScannerActivity";
				break;
			default:
				if (StringUtils.isNotEmpty(item.getStaticPageType())) {
					NavigationUtils.openStaticContent(activity, item.getStaticPageType(), item.getMenuItemStringFallback(), null);
					return true;
				} else if (StringUtils.isNotEmpty(item.getUrl())) {
					Intent intent = IntentFactory.createIntent(activity, item.getUrl(), false);
					if (intent != null) {
						activity.startActivity(intent);
						return true;
					}
				}
				return false;
		}
		activity.startActivity(new Intent().setClassName(activity, "de.cydavia.mobile.activity." + screen));
		return true;
	}
}
