package com.velvevex.eci.model;

/**
 * A non-product row of the V2 product lists (section title, placeholder): its view type, title,
 * padding (left, top, right, bottom) and a value of the row's own kind (a section's text colour).
 */
public class UiElement<T> {

    private int viewType;
    private String title;
    private int[] padding;
    private T storedObject;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int[] getPadding() {
        return padding;
    }

    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    public T getStoredObject() {
        return storedObject;
    }

    public void setStoredObject(T storedObject) {
        this.storedObject = storedObject;
    }
}
