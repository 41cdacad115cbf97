/*
 * Lists feedback categories; Feedback defaults its feedbackType to COMMON.
 */
package com.velvevex.mobile.more.feedback.common.repository.model

enum class FeedbackType {
    COMMON
}
