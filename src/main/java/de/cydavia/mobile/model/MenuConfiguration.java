/*
 * Holds the menu entries as plain strings in list order. The list is null until set and is
 * returned as stored.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Which menu entries a country shows.
 */
public class MenuConfiguration implements Serializable {

	private List<String> menuItems;

	public List<String> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List<String> menuItems) {
		this.menuItems = menuItems;
	}
}
