/*
 * Models one menu entry as a node in a tree. Each entry has a type, icon (key or URL), target URL,
 * display text fallback, sort value, new badge, separator flag and static page type. It can nest
 * further entries under "SubMenuItems", so a whole menu tree deserializes recursively from one
 * JSON object.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class MenuItem implements Serializable {

	private static final long serialVersionUID = -5205750310044332859L;
	private long menuItemId;
	private MenuItemType menuItemType;
	private String iconKey;
	private String url;
	/**
	 * Children share this type, so nesting depth is limited only by the JSON. Null means the key
	 * was absent, which differs from an empty list.
	 */
	@JsonProperty("SubMenuItems")
	private List<MenuItem> subMenuItems;
	/**
	 * Text to show when no localized label is found for the item.
	 */
	private String menuItemStringFallback;
	/**
	 * Kept as a String, so any ordering built on it compares text, not numbers ("10" sorts before
	 * "9").
	 */
	private String sort;
	private boolean newBadge;
	private String iconUrl;
	/**
	 * The getIsSeparator/setIsSeparator pair gives the bean property the name "isSeparator" rather
	 * than "separator".
	 */
	private boolean isSeparator;
	private String staticPageType;

	/**
	 * Constants are matched by exact name, so renaming one breaks stored or received data using
	 * the old name.
	 */
	public enum MenuItemType {
		ACTIONS,
		SEARCH,
		STORES,
		SHOPPINGCART,
		SHOPPINGLIST,
		FLYER,
		FEEDBACK,
		MEDIALIBRARY,
		NOTIFICATIONS,
		LEGAL_GROUP,
		TERMS,
		SEPARATOR_EXTRAS,
		SEPARATOR_SETTINGS,
		COUNTRIES,
		SOCIAL_GROUP,
		FACEBOOK,
		YOUTUBE,
		GOOGLE_PLUS,
		TWITTER,
		//Unbekannter type ->
		UNKNOWN,
		IMPRINT,
		LEGAL,
		PRIVACY,
		SHIPPING,
		HELP_AND_TIPS,
		PRODUCTOVERVIEW,
		PRODUCTDETAIL,
		AURASMA,
		EXPLORE,
		SCANNER,
		GOOGLE_ANALYTICS,
		NEWSLETTER
	}

	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public long getMenuItemId() {
		return menuItemId;
	}
	public void setMenuItemId(long menuItemId) {
		this.menuItemId = menuItemId;
	}
	public MenuItemType getMenuItemType() {
		return menuItemType;
	}
	public void setMenuItemType(MenuItemType menuItemType) {
		this.menuItemType = menuItemType;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public boolean isNewBadge() {
		return newBadge;
	}
	public void setNewBadge(boolean newBadge) {
		this.newBadge = newBadge;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIconKey() {
		return iconKey;
	}
	public void setIconKey(String iconKey) {
		this.iconKey = iconKey;
	}
	public List<MenuItem> getSubMenuItems() {
		return subMenuItems;
	}
	public void setSubMenuItems(List<MenuItem> subMenuItems) {
		this.subMenuItems = subMenuItems;
	}
	public String getMenuItemStringFallback() {
		return menuItemStringFallback;
	}
	public void setMenuItemStringFallback(String menuItemStringFallback) {
		this.menuItemStringFallback = menuItemStringFallback;
	}
	public boolean getIsSeparator() {
		return isSeparator;
	}
	public void setIsSeparator(boolean isSeparator) {
		this.isSeparator = isSeparator;
	}
	public String getStaticPageType() {
		return staticPageType;
	}
	public void setStaticPageType(String staticPageType) {
		this.staticPageType = staticPageType;
	}

}
