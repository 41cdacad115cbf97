package com.velvevex.eci.ui.common.navigation

import android.app.Activity
import android.content.Intent
import com.velvevex.eci.ui.tutorial.view.launch.LaunchTarget

/**
 * Starts the V2 screens. The activities are named by class name, so this launcher needs none of
 * them on its class path.
 */
object ActivityLauncher {

    private const val ONBOARDING_ACTIVITY = "com.velvevex.eci.ui.onboarding.view.OnboardingActivity"
    private const val MAIN_ACTIVITY = "com.velvevex.eci.ui.main.view.MainActivity"

    /** Opens the onboarding for [launchTarget]; OnboardingActivity reads it as EXTRA_TUTORIAL_TYPE. */
    @JvmStatic
    fun launchTarget(activity: Activity, launchTarget: LaunchTarget) {
        activity.startActivity(
            Intent().setClassName(activity, ONBOARDING_ACTIVITY)
                .putExtra("EXTRA_TUTORIAL_TYPE", launchTarget)
        )
    }

    /** Opens the main screen, handing on the link the launch was started with. */
    @JvmStatic
    fun launchMain(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, MAIN_ACTIVITY)
                .setData(activity.intent?.data)
        )
    }
}
