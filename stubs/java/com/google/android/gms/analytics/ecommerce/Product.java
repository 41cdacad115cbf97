// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry serves. An analytics service is not rebuilt: hits are built into their parameter maps
// and kept in memory by GoogleAnalytics (dispatchedHits), never sent anywhere.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Product {
    private final Map<String, String> values = new HashMap<>();

    private Product put(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setVariant(String variant) {
        return put("va", variant);
    }

    public Product setPrice(double price) {
        return put("pr", Double.toString(price));
    }

    public Product setQuantity(int quantity) {
        return put("qt", Integer.toString(quantity));
    }

    public Product setPosition(int position) {
        return put("ps", Integer.toString(position));
    }

    /** The product's fields under prefix, e.g. "&pr1id". */
    public Map<String, String> build(String prefix) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            map.put(prefix + entry.getKey(), entry.getValue());
        }
        return map;
    }

    @Override
    public String toString() {
        return new TreeMap<>(values).toString();
    }
}
