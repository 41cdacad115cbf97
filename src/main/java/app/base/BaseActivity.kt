/*
 * Abstract base for activities that resolves shared services from Koin, routes view inflation
 * through ViewPump and sets theme and orientation. Android calls attachBaseContext before
 * onCreate, so the ViewPump wrapper is in place before any layout is inflated. onCreate applies
 * night mode and orientation before calling super. formatString hands off to the translation
 * formatter.
 */
package app.base

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_USER
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.abtest.PreferenceSetting
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.device.isTablet
import app.firebase.AnalyticsTracker
import app.fonts.interceptor.SubpixelTextInterceptor
import app.translation.TranslationFormatter
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.android.ext.android.get

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Each service is fetched through Koin's get on first access and then cached; synchronized
     * lazy means concurrent first reads resolve it once.
     */
    protected val localizer: TranslationFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TranslationFormatter>()
    }
    val analyticsManager: AnalyticsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsManager>()
    }
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }

    private val appPrefs: ConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigManager>()
    }

    /**
     * Built once per activity instance and passed to ViewPump.init on every attach, so its
     * interceptor applies to inflated views.
     */
    private val fontConfig = ViewPump.builder()
        .addInterceptor(SubpixelTextInterceptor())
        .build()

    private fun applyOrientationPolicy() {
        // Tablets follow the user's rotation setting; every other device is locked to portrait.
        requestedOrientation = when {
            isTablet() -> SCREEN_ORIENTATION_FULL_USER
            else -> SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun applyNightMode() {
        // setDefaultNightMode is process-wide, so the stored UI mode setting affects all
        // activities, not just this one.
        AppCompatDelegate.setDefaultNightMode(appPrefs.getConfig(PreferenceSetting.UiMode()))
    }

    open fun formatString(@StringRes stringResId: Int, vararg formatArgs: Any?): String {
        return localizer.getTranslatedString(stringResId, *formatArgs)
    }

    override fun attachBaseContext(newBase: Context) {
        ViewPump.init(fontConfig)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyNightMode()
        applyOrientationPolicy()
        // Night mode and orientation are set before super so the activity is created with them.
        super.onCreate(savedInstanceState)
    }
}
