// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry serves. An analytics service is not rebuilt: hits are built into their parameter maps
// and kept in memory by GoogleAnalytics (dispatchedHits), never sent anywhere.
package com.google.android.gms.analytics;

import android.net.Uri;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    @SuppressWarnings("unchecked")
    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> values = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();
        private ProductAction productAction;

        public T set(String key, String value) {
            if (key != null) values.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T setNonInteraction(boolean nonInteraction) {
            return set("&ni", nonInteraction ? "1" : "0");
        }

        /** Reads utm_* and gclid from the URL's query into the campaign parameters. */
        public T setCampaignParamsFromUrl(String url) {
            if (url == null || url.isEmpty()) return (T) this;
            Uri uri = Uri.parse(url.contains("?") ? url : "?" + url);
            String[][] names = {
                    {"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
                    {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"utm_id", "&ci"}, {"gclid", "&gclid"}};
            for (String[] name : names) {
                String value = uri.getQueryParameter(name[0]);
                if (value != null) set(name[1], value);
            }
            return (T) this;
        }

        public T addProduct(Product product) {
            if (product != null) products.add(product);
            return (T) this;
        }

        public T addImpression(Product product, String impressionList) {
            if (product != null) {
                String list = impressionList == null ? "" : impressionList;
                List<Product> inList = impressions.get(list);
                if (inList == null) {
                    inList = new ArrayList<>();
                    impressions.put(list, inList);
                }
                inList.add(product);
            }
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(values);
            if (productAction != null) hit.putAll(productAction.build());
            int index = 1;
            for (Product product : products) {
                hit.putAll(product.build("&pr" + index++));
            }
            int listIndex = 1;
            for (Map.Entry<String, List<Product>> list : impressions.entrySet()) {
                String prefix = "&il" + listIndex++;
                hit.put(prefix + "nm", list.getKey());
                int productIndex = 1;
                for (Product product : list.getValue()) {
                    hit.putAll(product.build(prefix + "pi" + productIndex++));
                }
            }
            return hit;
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    /** The older name of ScreenViewBuilder. */
    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            set("&t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("&exd", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }
}
