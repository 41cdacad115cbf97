package com.velvevex.mobile.more.feedback.common.repository.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property has a default, so Kotlin adds a no-argument constructor; unset fields serialize
 * as empty strings, COMMON and -1.
 */
data class Feedback(
    @JsonProperty(value = "plattform") // JSON key differs from the property name
    var platform: String = "",
    var clientVersion: String = "",
    var feedbackType: FeedbackType = FeedbackType.COMMON,
    var language: String = "",
    var rating: Int = -1,
    @JsonProperty(value = "FeedbackMessage") // JSON key differs from the property name
    var message: String = "",
    @JsonProperty(value = "FeedbackContact") // JSON key differs from the property name
    var contact: String = ""
)
