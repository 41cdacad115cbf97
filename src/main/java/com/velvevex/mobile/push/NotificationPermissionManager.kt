/*
 * Tracks whether the app's notifications are enabled, opens the system notification settings and
 * shows a permission prompt dialog. The notificationsEnabled field holds the last known state.
 * openNotificationSettings refreshes that state and registers an observer on the given lifecycle,
 * so each later resume compares the current state against it. When the two differ, the new state
 * is pushed to the inbox manager, out-of-stock subscriptions are dropped on disable, and analytics
 * events are sent. The dialog's primary button leads into that same settings path.
 */
package com.velvevex.mobile.push

import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.device.areNotificationsEnabled
import dialog.ConfirmationDialogType
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.DialogType
import dialog.ErrorDialogType
import dialog.InfoDialogType
import dialog.SuccessDialogType
import app.firebase.AnalyticsTracker
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.launch
import app.abtest.Preference.DoNotAskAgainForPermission
import app.translation.TranslationFormatter

class NotificationPermissionManager(
    private val context: Context,
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    private val backInStockRepository: BackInStockSynchronizer
) {

    /**
     * Last known permission state, compared on resume so that change handling runs only on a real
     * transition.
     */
    private var notificationsEnabled: Boolean = isNotificationsEnabled()

    fun isNotificationsDisabled() = !isNotificationsEnabled()

    fun isNotificationsEnabled() = context.areNotificationsEnabled()

    fun openNotificationSettings(
        lifecycle: Lifecycle
    ) {
        // Snapshot taken just before leaving, so the resume check reacts only to changes made in
        // the settings screen.
        notificationsEnabled = isNotificationsEnabled()
        // The observer stays registered, so every later resume of this lifecycle rechecks the
        // state. If the lifecycle is already resumed, onResume fires at once, but the state
        // matches the snapshot just taken, so nothing happens.
        lifecycle.addObserver(lifecycleObserver)
        context.apply {
            startActivity(
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // Sets the platform package extra and, next to it, the same package and uid
                    // under the literal keys below.
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    putExtra("app_package", packageName)
                    putExtra("app_uid", applicationInfo.uid)
                    // The context may not be an Activity, so the new-task flag is needed to start
                    // the settings screen from it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }

    fun showPermissionDialog(
        context: Context,
        lidlDialogType: DialogType,
        fragment: Fragment
    ) {
        // Picks the analytics product type from the dialog type, for example InfoDialogType gives
        // "search"; any other type gives an empty string.
        val customDimensions = CustomDimensions(
            productType = when (lidlDialogType) {
                ErrorDialogType -> "product_variant_layer"
                InfoDialogType -> "search"
                SuccessDialogType -> "product_list"
                ConfirmationDialogType -> "store_search"
                else -> ""
            }
        )
        // Primary button: opens the settings with the fragment's lifecycle, so the return is
        // detected, then logs "allow".
        val listener: View.OnClickListener = View.OnClickListener {
            openNotificationSettings(fragment.lifecycle)
            googleAnalyticsUtils.trackEvent(
                "permission_request",
                "allow",
                customDimensions = customDimensions
            )
        }
        // Runs when the dialog closes. It saves the user's do-not-ask-again choice each time, but
        // sends the analytics event only when that choice is true.
        DialogBuilder(context, translationUtils, lidlDialogType) { _, doNotAskAgain ->
            fragment.lifecycleScope.launch {
                configRepository.updateLocalConfig(DoNotAskAgainForPermission(doNotAskAgain))
            }
            if (doNotAskAgain) {
                googleAnalyticsUtils.trackEvent(
                    "permission_request",
                    "dont_ask_again",
                    customDimensions = customDimensions
                )
            }
        }.setPrimaryButton(DialogResult.DISMISS, listener)
            .setSecondaryButton(DialogResult.CANCEL)
            .setOnCancelListener {
                googleAnalyticsUtils.trackEvent(
                    "permission_request",
                    "cancel",
                    customDimensions = customDimensions
                )
            }
            .show()

        // Runs as soon as the dialog is shown and resets the stored flag to false. The close
        // callback later writes the user's actual choice.
        fragment.lifecycleScope.launch {
            configRepository.updateLocalConfig(DoNotAskAgainForPermission(false))
        }
        googleAnalyticsUtils.trackScreen("/permission_request/", customDimensions)
        firebaseUtils.trackScreenView("/permission_request/")
    }

    // Re-checks the permission state when the user comes back from the system settings.
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            owner.lifecycleScope.launch {
                applyNotificationsEnabled(
                    isNotificationsEnabled = isNotificationsEnabled()
                )
            }
        }
    }

    private suspend fun applyNotificationsEnabled(isNotificationsEnabled: Boolean) {
        // Example: the snapshot is true and the user turned notifications off, so the inbox
        // manager gets false, out-of-stock subscriptions are removed, and both "deactivation"
        // events fire. If the value is unchanged, nothing runs.
        if (notificationsEnabled != isNotificationsEnabled) {
            notificationsEnabled = isNotificationsEnabled
            marketingCloudUtils.setNotificationsEnabled(isNotificationsEnabled)
            if (!isNotificationsEnabled) {
                backInStockRepository.unsubscribeOutOfStock()
            }
            googleAnalyticsUtils.trackEvent(
                "push_notification",
                if (isNotificationsEnabled) "activation" else "deactivation"
            )
            firebaseUtils.trackEvent(
                if (isNotificationsEnabled) {
                    "push_notification_activation"
                } else {
                    "push_notification_deactivation"
                }
            )
        }
    }
}
