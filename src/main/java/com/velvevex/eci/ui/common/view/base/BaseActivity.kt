package com.velvevex.eci.ui.common.view.base

import androidx.appcompat.app.AppCompatActivity
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import com.velvevex.eci.util.ScreenTracker
import org.koin.android.ext.android.inject

/**
 * Base of the V2 activities: gives them the analytics and the screen tracker.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected val googleAnalytics: GoogleAnalyticsUtils by inject()

    protected val screenTracker: ScreenTracker = ScreenTracker.getInstance()
}
