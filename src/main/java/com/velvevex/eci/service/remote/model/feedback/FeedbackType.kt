/*
 * Feedback categories; Feedback defaults to COMMON.
 */
package com.velvevex.eci.service.remote.model.feedback

enum class FeedbackType {
    COMMON,
    TECHNICAL
}
