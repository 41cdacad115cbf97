// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry serves. An analytics service is not rebuilt: hits are built into their parameter maps
// and kept in memory by GoogleAnalytics (dispatchedHits), never sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final String clientId = UUID.randomUUID().toString();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean appOptOut;
    private int localDispatchPeriod = 30 * 60;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId, clientId);
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    /** While opted out, hits are dropped. */
    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    synchronized void dispatch(Map<String, String> hit) {
        if (appOptOut) return;
        hits.add(hit);
        Log.d("GoogleAnalytics", "hit " + hit);
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getDispatchedHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
