/*
 * Mutable holder for one context menu entry: an int id, display text and an Integer icon key, all
 * set by the constructor and changeable through setters.
 */
package de.cydavia.mobile.model;

public class ContextMenuItem {

    public ContextMenuItem(int id, String text, Integer iconKey) {
        this.menuItemId = id;
        this.text = text;
        this.iconKey = iconKey;
    }

    private int menuItemId;
    private String text;
    /**
     * Boxed, so the icon key can be null.
     */
    private Integer iconKey;

    public Integer getIconKey() {
        return iconKey;
    }

    public void setIconKey(Integer iconKey) {
        this.iconKey = iconKey;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(int menuItemId) {
        this.menuItemId = menuItemId;
    }
}
