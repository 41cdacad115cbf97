/*
 * Describes one menu: its id, where it appears, what action it triggers, an icon key and its
 * top-level items. The items form a tree through MenuItem's own sub-items.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Menu {

	private long menuId;
	private MenuActionType menuActionType;
	private MenuType menuType;
	private String iconKey;
	/**
	 * The item list travels under the JSON key "MenuItems" rather than a name derived from the
	 * getter.
	 */
	@JsonProperty("MenuItems")
	private List<MenuItem> menuItems;

	/**
	 * Each serialized enum value is its constant's name, so renaming a constant changes the
	 * expected JSON value.
	 */
	public enum MenuActionType {
		NAVIGATION,
		ONLINESHOP,
		FLYER
	}

	public enum MenuType {
		TAB,
		LEFT,
		RIGHT
	}

	public MenuActionType getMenuActionType() {
		return menuActionType;
	}
	public void setMenuActionType(MenuActionType menuActionType) {
		this.menuActionType = menuActionType;
	}
	public MenuType getMenuType() {
		return menuType;
	}
	public void setMenuType(MenuType menuType) {
		this.menuType = menuType;
	}
	public String getIconKey() {
		return iconKey;
	}
	public void setIconKey(String iconKey) {
		this.iconKey = iconKey;
	}
	public List<MenuItem> getMenuItems() {
		return menuItems;
	}
	public void setMenuItems(List<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}
	public long getMenuId() {
		return menuId;
	}
	public void setMenuId(long menuId) {
		this.menuId = menuId;
	}
	
}
