package de.cydavia.mobile.model;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.amazon.geo.maps.ItemizedOverlay;
import com.amazon.geo.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmazonMapCallback;
import unnamed.MapUtils;
import unnamed.StoreUtils;

/**
 * This overlay is used to show store markers on the map.
 * 
 * 
 */
public class AmazonLidlStoreOverlays extends ItemizedOverlay<OverlayItem> {
    private final Activity   mActivity;

    private final AmazonMapCallback iAmazonMapCallback;

    private List<Store>        mStores = new ArrayList<Store>();

    private final android.location.Location   mLocation;

    public AmazonLidlStoreOverlays(final Activity activity, final Drawable defaultMarker, android.location.Location location,
            final AmazonMapCallback iAmazonMapCallback) {
        // boundCenter anchors each marker drawable at its centre over the store position.
        super(boundCenter(defaultMarker));
        this.mActivity = activity;
        this.iAmazonMapCallback = iAmazonMapCallback;
        this.mLocation = location;
    }

    @Override
    protected boolean onTap(final int index) {
        // The index follows the order createItem used, so it matches the positions in mStores.
        final Store store = mStores.get(index);
        this.iAmazonMapCallback.onStoreOverlayClicked(store);
        AmazonLidlStoreDetails storeDetails = new AmazonLidlStoreDetails();
        storeDetails.display(mActivity, store, mLocation);
        return true;
    }

    /**
     * Show a single store on the map
     */
    public void update(final Store store) {
        // This replaces the current list with a new one, so a list passed to update(List) is left untouched.
        mStores = new ArrayList<Store>();
        mStores.add(store);
        // populate must run after every change to mStores so the overlay re-reads size() and
        // createItem().
        populate();
    }

    /**
     * Show several stores on the map
     */
    public void update(final List<Store> items) {
        // The caller's list is kept by reference, so later changes to it affect size() and
        // onTap().
        mStores = items;
        populate();
    }

    private OverlayItem storeToOverlayItem(final Store store) {
        return new OverlayItem(MapUtils.toGeoPoint(store), StoreUtils.getTitle(store), "");
    }

    @Override
    protected OverlayItem createItem(final int index) {
        return storeToOverlayItem(mStores.get(index));
    }

    @Override
    public int size() {
        return mStores.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Store> getStores() {
        return mStores;
    }

}
