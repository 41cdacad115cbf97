/* Stand-in for the Amazon Maps API v1 (com.amazon.geo.maps), which no registry serves: the members V1 calls, as a plain map model without tiles. */
package com.amazon.geo.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Sets the marker's bounds so that its centre lies on the point. */
    protected static Drawable boundCenter(Drawable marker) {
        if (marker != null) {
            int width = marker.getIntrinsicWidth();
            int height = marker.getIntrinsicHeight();
            marker.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        }
        return marker;
    }

    protected abstract Item createItem(int index);

    public abstract int size();

    /** Reads the items again through createItem and size. */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    /** Taps the item at index; the map calls this when a marker is touched. */
    protected boolean onTap(int index) {
        return false;
    }

    public Drawable getDefaultMarker() {
        return defaultMarker;
    }
}
