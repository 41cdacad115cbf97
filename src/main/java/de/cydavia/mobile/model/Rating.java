/*
 * Holds a rating summary (id, number of ratings, star value and a URL) and supports copying
 * through clone.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

public class Rating implements Serializable, Cloneable
{

    private static final long serialVersionUID = -1647093679369125463L;

    private long ratingId;
    private int ratingCount;
    private float ratingStars;
    private String ratingUrl;


    public long getRatingId() {
        return ratingId;
    }


    public void setRatingId(final long ratingId) {
        this.ratingId = ratingId;
    }


    public int getRatingCount() {
        return ratingCount;
    }


    public void setRatingCount(final int ratingCount) {
        this.ratingCount = ratingCount;
    }


    public float getRatingStars() {
        return ratingStars;
    }


    public void setRatingStars(final float ratingStars) {
        this.ratingStars = ratingStars;
    }


    public String getRatingUrl() {
        return ratingUrl;
    }


    public void setRatingUrl(final String ratingUrl) {
        this.ratingUrl = ratingUrl;
    }


	/**
	 * Narrows Object.clone to Rating; every field is a primitive or an immutable String, so the
	 * copy shares no mutable state with the original, and since Rating implements Cloneable the
	 * declared exception is not raised by Object.clone here.
	 */
	@Override
	public Rating clone() throws CloneNotSupportedException {

		return (Rating) super.clone();
	}
}
