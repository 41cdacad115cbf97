package com.velvevex.mobile.more.feedback.shipment.viewmodel.model

/**
 * Entries get ordinals in declaration order, so reordering changes ordinal-based comparisons.
 */
internal enum class FeedbackShipmentState {
    START,
    PACKAGE,
    SHIPPING_LABEL,
    READY_TO_SEND_FEEDBACK
}
