// Stand-in for the Adjust Criteo plugin (com.adjust.sdk:adjust-android-criteo), which no registry
// serves: it writes the Criteo data into the Adjust event's partner parameters (the Adjust SDK
// itself is served).
package com.adjust.sdk.criteo;

import android.net.Uri;
import com.adjust.sdk.AdjustEvent;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdjustCriteo {
    private static String partnerId;

    private AdjustCriteo() {
    }

    /** Every Criteo event injected after this carries the partner id. */
    public static void injectPartnerIdIntoCriteoEvents(String id) {
        partnerId = id;
    }

    public static void injectViewListingIntoEvent(AdjustEvent event, List<String> productIds) {
        injectPartnerId(event);
        event.addPartnerParameter("criteo_p", new JSONArray(productIds).toString());
    }

    public static void injectViewProductIntoEvent(AdjustEvent event, String productId) {
        injectPartnerId(event);
        event.addPartnerParameter("criteo_p", productId);
    }

    public static void injectCartIntoEvent(AdjustEvent event, List<CriteoProduct> products) {
        injectPartnerId(event);
        event.addPartnerParameter("criteo_p", toJson(products));
    }

    public static void injectTransactionConfirmedIntoEvent(
            AdjustEvent event, List<CriteoProduct> products, String transactionId, String newCustomerId) {
        injectCartIntoEvent(event, products);
        event.addPartnerParameter("transaction_id", transactionId);
        if (newCustomerId != null) {
            event.addPartnerParameter("new_customer", newCustomerId);
        }
    }

    public static void injectDeeplinkIntoEvent(AdjustEvent event, Uri deeplink) {
        if (deeplink == null) return;
        injectPartnerId(event);
        event.addPartnerParameter("criteo_deeplink", deeplink.toString());
    }

    private static void injectPartnerId(AdjustEvent event) {
        if (partnerId != null) {
            event.addPartnerParameter("criteo_partner_id", partnerId);
        }
    }

    private static String toJson(List<CriteoProduct> products) {
        JSONArray array = new JSONArray();
        try {
            for (CriteoProduct product : products) {
                array.put(new JSONObject()
                        .put("i", product.productId)
                        .put("pr", (double) product.price)
                        .put("q", product.quantity));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }
}
