// Stand-in for the Adjust Criteo plugin (com.adjust.sdk:adjust-android-criteo), which no registry
// serves: it writes the Criteo data into the Adjust event's partner parameters (the Adjust SDK
// itself is served).
package com.adjust.sdk.criteo;

public class CriteoProduct {
    final float price;
    final int quantity;
    final String productId;

    public CriteoProduct(float price, int quantity, String productId) {
        this.price = price;
        this.quantity = quantity;
        this.productId = productId;
    }
}
