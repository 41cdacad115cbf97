package com.velvevex.mobile.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.abtest.Preference
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.ExtraInfoDialog
import dialog.TwoLineInfoDialog
import download.progress.ProgressTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.roundToInt

class InAppUpdater(
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter,
    private val firebaseUtils: AnalyticsTracker
) : DefaultLifecycleObserver {

    /**
     * All lateinit fields are set in attach(); onStart or any dialog before attach() throws.
     */
    private lateinit var callingActivity: AppCompatActivity
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var lifecycle: Lifecycle
    private val updateProgress = MutableStateFlow(0)

    /**
     * Percentages are rounded, e.g. 42.6 → 43. The StateFlow drops repeats of the same value.
     */
    private val installStateListener = ProgressTracker(
        { percentage ->
            updateProgress.update { percentage.roundToInt() }
        },
        { success ->
            if (success) {
                showInstallDialog()
            } else {
                showPostponeDialog()
            }
        }
    )

    /**
     * Returns the reminder interval in milliseconds based on the update priority.
     * Higher priorities lead to shorter intervals, so the user is prompted more often.
     *
     * @param updatePriority The priority of the update from the Play Core API.
     * @return The interval in milliseconds to wait between update reminders.
     */
    private fun getReminderIntervalMillis(updatePriority: Int): Long {
        return when (updatePriority) {
            // Day counts × 86,400,000 ms, e.g. 7 × 86,400,000 = 604,800,000. Any other priority
            // gives 0, so the reminder is due at once.
            0 -> 2419200000L // 28 days
            1 -> 1814400000L // 21 days
            2 -> 1209600000L // 14 days
            3 -> 604800000L // 7 days
            else -> 0L
        }
    }

    private fun saveLastPromptTime() {
        // Runs on the lifecycle's scope, so the write is cancelled if the lifecycle is destroyed
        // first.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            configRepository.updateLocalConfig(
                Preference.InAppUpdateWaitingPeriod(Calendar.getInstance().timeInMillis)
            )
        }
    }

    /**
     * Checks whether requirements to display update dialog are met.
     * - Time since the last update prompt exceeds the reminder interval.
     *
     * @param updatePriority The priority of the update from the Play Core API.
     * @return True if the reminder is due, false otherwise.
     */
    private fun isReminderDue(updatePriority: Int): Boolean {
        val lastPromptTime = configRepository.getConfig(
            Preference.InAppUpdateWaitingPeriod()
        ).toLong()

        // A negative stored time records now instead of prompting, so the first flexible prompt
        // comes a full interval later.
        if (lastPromptTime < 0) {
            saveLastPromptTime()
            return false
        }

        val intervalMillis = getReminderIntervalMillis(updatePriority)

        val timeElapsedMillis =
            Calendar.getInstance().timeInMillis - lastPromptTime

        // With interval 0 any non-negative elapsed time passes. A clock set backwards gives a
        // negative value and suppresses the prompt.
        return timeElapsedMillis >= intervalMillis
    }

    private fun showPostponeDialog() {
        DialogBuilder(
            callingActivity,
            translationUtils,
            ExtraInfoDialog
        ).setPrimaryButton(DialogResult.DISMISS)
            .setCancelable(true)
            .show()
    }

    private fun showInstallDialog() {
        DialogBuilder(
            callingActivity,
            translationUtils,
            TwoLineInfoDialog
        ).setPrimaryButton(DialogResult.NONE) {
            appUpdateManager.completeUpdate()
        }.hideCloseIcon()
            .setCancelable(false)
            .show()
    }

    private fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        updateType: Int
    ) {
        val updateOptions = AppUpdateOptions.newBuilder(updateType)
            .setAllowAssetPackDeletion(true)
            .build()

        // Falls back to default options when the check on appUpdateInfo rejects the customised
        // ones.
        val updateFlowOptions =
            if (appUpdateInfo.isUpdateTypeAllowed(updateOptions)) {
                updateOptions
            } else {
                AppUpdateOptions.defaultOptions(updateType)
            }

        appUpdateManager.startUpdateFlow(
            appUpdateInfo,
            callingActivity,
            updateFlowOptions
        ).addOnSuccessListener { result ->
            when (result) {
                Activity.RESULT_CANCELED -> {
                    // Remember when the user was last prompted.
                    lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        configRepository.updateLocalConfig(
                            Preference.InAppUpdateWaitingPeriod(
                                Calendar.getInstance().timeInMillis
                            )
                        )
                    }
                }

                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    // Check the update state again.
                    checkForPendingUpdate()
                }
            }
        }.addOnFailureListener { error ->
            firebaseUtils.recordException(error)
        }
    }

    private fun checkForPendingUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            when {
                // The first matching branch wins, so this state is checked before any new flow
                // starts.
                appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                    // The update is ready to be installed.
                    showInstallDialog()
                }

                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    // An update flow is already running; continue it as an immediate update.
                    startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                }

                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Priority 5 only takes this path when immediate updates are also allowed. Otherwise
                    // isReminderDue(5) applies with a zero interval.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        && appUpdateInfo.updatePriority() == 5
                    ) {
                        // Highest priority: immediate update.
                        startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    } else if (isReminderDue(appUpdateInfo.updatePriority())) {
                        // Otherwise a flexible update once the reminder interval has passed.
                        startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                }
            }
        }
    }

    fun getUpdateProgress(): Flow<Int> = updateProgress

    override fun onStart(owner: LifecycleOwner) {
        // The listener is passed here and again in onStop, pairing it with the started lifecycle.
        appUpdateManager.registerListener(installStateListener)
        checkForPendingUpdate()
    }

    override fun onStop(owner: LifecycleOwner) {
        appUpdateManager.unregisterListener(installStateListener)
    }

    fun attach(activity: AppCompatActivity) {
        // Fields are set before addObserver, because an already started lifecycle calls onStart
        // right away.
        callingActivity = activity
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        lifecycle = activity.lifecycle
        activity.lifecycle.addObserver(this)
    }
}
