/*
 * Shipment feedback carrying message, rating, platform, bundle version and attached images.
 */
package com.velvevex.eci.service.remote.model.feedback

data class FeedbackShipment(val message: String, val rating: Int, val platform: String, val bundleVersion: String, val images: List<ShipmentImage>)
