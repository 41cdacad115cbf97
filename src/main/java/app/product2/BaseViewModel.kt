package app.product2

import androidx.lifecycle.ViewModel
import app.config.ConfigManager
import app.firebase.AnalyticsTracker

/**
 * The recommendation view models' base: a ViewModel that is handed the analytics tracker and the
 * config its subclasses work with.
 */
abstract class BaseViewModel(
    protected val analyticsTracker: AnalyticsTracker,
    protected val configManager: ConfigManager,
) : ViewModel()
