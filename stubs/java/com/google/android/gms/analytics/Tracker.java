// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry serves. An analytics service is not rebuilt: hits are built into their parameter maps
// and kept in memory by GoogleAnalytics (dispatchedHits), never sent anywhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId, String clientId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
        params.put("&cid", clientId);
    }

    public synchronized void set(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : null);
    }

    /** The tracker's own parameters, overridden by the hit's. */
    public void send(Map<String, String> hit) {
        Map<String, String> merged;
        synchronized (this) {
            merged = new HashMap<>(params);
        }
        merged.putAll(hit);
        analytics.dispatch(merged);
    }
}
