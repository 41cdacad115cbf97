/*
 * Image attached to shipment feedback; its mime type defaults to PNG.
 */
package com.velvevex.eci.service.remote.model.feedback

data class ShipmentImage(val content: String, val mimeType: String = "image/png")
