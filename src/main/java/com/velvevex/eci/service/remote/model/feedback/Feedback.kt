/*
 * Feedback form payload; the JsonProperty annotations serialise it as plattform, FeedbackMessage
 * and FeedbackContact, and rating defaults to -1.
 */
package com.velvevex.eci.service.remote.model.feedback

import com.fasterxml.jackson.annotation.JsonProperty

data class Feedback(@JsonProperty("plattform") var platform:String = "" ,
                    var clientVersion:String = "",
                    var feedbackType: FeedbackType = FeedbackType.COMMON,
                    var language:String = "",
                    var rating:Int = -1,
                    @JsonProperty("FeedbackMessage") var message:String = "" ,
                    @JsonProperty("FeedbackContact") var contact:String = "" )
