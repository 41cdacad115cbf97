/*
 * Runs the main activity against Play's FakeAppUpdateManager, which the PlayAppUpdates shadow
 * hands to the activity's update check. Both tests share withADueFlexibleUpdate. It offers a
 * flexible update, makes the reminder due, starts the activity, checks that Play's confirmation
 * dialog is shown, accepts the update and starts the download. It then passes the manager to the
 * test, which finishes or fails the download. Each test then inspects the latest dialog the app
 * showed and presses its primary button.
 */
package com.velvevex.mobile.inappupdate

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.config.ConfigManager
import app.resources.ResourceIds
import app.testing.PlayAppUpdates
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.texts
import app.translation.TranslationFormatter
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * The main activity checks Play for an update when it starts: a flexible update whose reminder is
 * due is offered, and once its download has finished the install dialog completes the update; a
 * failed download ends in the postpone dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    shadows = [PlayAppUpdates::class],
    instrumentedPackages = ["com.google.android.play.core.appupdate"],
)
class InAppUpdaterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDueFlexibleUpdateIsOfferedAndItsDownloadEndsInTheInstallDialog() = withADueFlexibleUpdate { play ->
        play.downloadCompletes()
        // Idling runs what the download's end posted to the main looper, so the dialog is shown
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns the dialog shown most recently; the cast fails if that dialog
        // isn't an AlertDialog.
        val installDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(installDialog.isShowing)
        installDialog.findViewById<View>(R.id.bt_primary)!!.performClick()
        // On FakeAppUpdateManager, the install splash screen turns visible only once the app calls
        // completeUpdate, so this shows that the primary button started the install.
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun aFailedDownloadEndsInThePostponeDialog() = withADueFlexibleUpdate { play ->
        play.downloadFails()
        shadowOf(Looper.getMainLooper()).idle()
        val postponeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(postponeDialog.isShowing)
        // The expected message is looked up through the app's TranslationFormatter instead of
        // being written out, so it follows the configured language.
        val message = GlobalContext.get().get<TranslationFormatter>().getTranslatedString(ResourceIds.DialogResources.extraInfoDialogMessage)
        assertTrue(texts(postponeDialog.window!!.decorView).contains(message))
        postponeDialog.findViewById<View>(R.id.bt_primary)!!.performClick()
        assertFalse(postponeDialog.isShowing)
        // The primary button here only closes the dialog. No install is started, so the splash
        // screen stays hidden.
        assertFalse(play.isInstallSplashScreenVisible)
    }

    /** The main activity starts while Play offers a flexible update whose reminder is due; the user takes it. */
    private fun withADueFlexibleUpdate(download: (FakeAppUpdateManager) -> Unit) {
        ignoreFirebaseSessionsFailures()
        val play = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply {
            // Offers version code 2 as a flexible update, the only update type this test uses.
            setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        }
        // Set before the activity is built, so the activity's update check gets this manager.
        PlayAppUpdates.manager = play
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
                configManager.updateLocalConfig(Preference.ShowOnboarding(false))
                // Last prompted long ago: the reminder is due.
                configManager.updateLocalConfig(Preference.InAppUpdateWaitingPeriod(0))
            }
            // setup runs the activity through create, start and resume, and the idle runs the
            // update check's posted work. isConfirmationDialogVisible turns true only after the
            // app has started the update flow.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(play.isConfirmationDialogVisible)

            // The manager moves through its states in this order: the user accepts, the download
            // starts, and then the test ends the download one way or the other.
            play.userAcceptsUpdate()
            play.downloadStarts()
            download(play)
        }
    }
}
