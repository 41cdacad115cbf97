/*
 * Plain serializable bean describing two text lines with their text colors and small-size flags,
 * plus a background and a border color. Every field starts as null or false and is read and
 * written only through its getter and setter pair. No method derives one field from another.
 */
package com.velvevex.eci.model;

import java.io.Serializable;

public class AvailabilityText implements Serializable {

    /**
     * Colors are held as plain strings, and nothing here checks their format.
     */
    private String backgroundColor;
    private String borderColor;
    private boolean firstLineIsSmall;
    private boolean secondLineIsSmall;
    private String firstLine;
    private String firstLineTextColor;
    private String secondLine;
    private String secondLineTextColor;
    
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public boolean getFirstLineIsSmall() {
        return firstLineIsSmall;
    }

    /**
     * The parameter is a boxed Boolean but the field is a primitive, so assignment unboxes it and
     * a null argument throws NullPointerException.
     */
    public void setFirstLineIsSmall(Boolean firstLineIsSmall) {
        this.firstLineIsSmall = firstLineIsSmall;
    }

    public boolean getSecondLineIsSmall() {
        return secondLineIsSmall;
    }

    /**
     * Same unboxing as setFirstLineIsSmall, so a null argument throws NullPointerException.
     */
    public void setSecondLineIsSmall(Boolean secondLineIsSmall) {
        this.secondLineIsSmall = secondLineIsSmall;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getFirstLineTextColor() {
        return firstLineTextColor;
    }

    public void setFirstLineTextColor(String firstLineTextColor) {
        this.firstLineTextColor = firstLineTextColor;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public String getSecondLineTextColor() {
        return secondLineTextColor;
    }

    public void setSecondLineTextColor(String secondLineTextColor) {
        this.secondLineTextColor = secondLineTextColor;
    }
}
