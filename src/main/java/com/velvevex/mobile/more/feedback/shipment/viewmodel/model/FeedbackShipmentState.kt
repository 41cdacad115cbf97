/*
 * Lists four feedback shipment steps, whose declaration order gives ordinals START=0 through
 * READY_TO_SEND_FEEDBACK=3.
 */
package com.velvevex.mobile.more.feedback.shipment.viewmodel.model

enum class FeedbackShipmentState {
    START,
    PACKAGE,
    SHIPPING_LABEL,
    READY_TO_SEND_FEEDBACK
}
