package com.velvevex.mobile.app.main.ui.activitiy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.internal.Lambda

/** Supplies the activity's intent extras, failing when the intent or its extras are missing. */
class IntentExtrasProvider(
    private val activity: Activity
) : Lambda<Bundle>(0), () -> Bundle {

    override fun invoke(): Bundle {
        val intent: Intent? = activity.intent
        // A present intent without extras throws here; a null intent yields null and falls through
        // to the second throw.
        val extras: Bundle? = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        } else {
            null
        }
        // Reached only for a null intent, so each missing piece gets its own message.
        return extras ?: throw IllegalStateException("Activity $activity has a null Intent")
    }
}
