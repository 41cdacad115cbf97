// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry serves. An analytics service is not rebuilt: hits are built into their parameter maps
// and kept in memory by GoogleAnalytics (dispatchedHits), never sent anywhere.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";

    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("&pa", action);
    }

    public ProductAction setProductActionList(String list) {
        values.put("&pal", list);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
