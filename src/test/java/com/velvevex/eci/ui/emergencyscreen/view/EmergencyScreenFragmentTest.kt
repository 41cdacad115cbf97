package com.velvevex.eci.ui.emergencyscreen.view

import app.testing.ignoreFirebaseSessionsFailures
import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import api.EmergencyMessageApi
import app.country.service.CountryService
import app.country3.CountryRepository
import app.dao.EmergencyMessageDao
import app.eci.EciSections
import app.firebase.AnalyticsTracker
import app.image.ImageLoader
import app.signature.AppSignature
import app.testing.awaitValue
import app.testing.startMainActivity
import app.testing.unused
import app.translation.TranslationFixture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.FullscreenType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import repository.StartupSyncRepository
import stubs.backend.BackendServer

/**
 * After the emergency message sync stored the country's messages, the emergency deep link shows the
 * message of its screen; its primary button closes it, reads it and leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyScreenFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun emergencyDeepLinkShowsTheSyncedMessage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            fixture.chooseGermany()
            val retrofit = fixture.serviceRetrofit
            val dao = fixture.database.getEmergencyMessageDao()
            ignoreFirebaseSessionsFailures()
            // The country sync's checksum, handed on to the emergency message sync.
            val checksum = runBlocking {
                CountryRepository(retrofit.create(CountryService::class.java), AppSignature(context)).fetchCountry("de", "de", appSig = "")
            }.data!!.emergencyMessageChecksum
            val repository = StartupSyncRepository(retrofit.create(EmergencyMessageApi::class.java), dao, fixture.configManager)
            assertTrue(runBlocking { repository.syncEmergencyMessages(checksum) })

            startKoin { modules(EciSections.module, module {
                single { dao }
                single { ImageLoader() }
                single { AnalyticsTracker(context, fixture.configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null) }
            }) }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = NavHostController(activity).apply {
                listOf("fragment", "dialog").forEach { name ->
                    navigatorProvider.addNavigator(name, object : Navigator<NavDestination>() { override fun createDestination() = NavDestination(name) })
                }
                setGraph(R.navigation.main_nav_graph)
            }
            val link = Uri.parse("example-app://emergency?type=" + FullscreenType.EmergencyScreen.Checkout.id)
            navController.navigate(link)
            assertEquals(R.id.emergencyScreenFragment, navController.currentDestination!!.id)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(link).build())!!
            val fragment = EmergencyScreenFragment().apply { arguments = match.matchingArgs }
            fragment.show(activity.supportFragmentManager, "emergency")
            shadowOf(Looper.getMainLooper()).idle()
            Navigation.setViewNavController(fragment.requireView(), navController)

            val root = fragment.requireView()
            assertEquals("Wartungsarbeiten", root.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals("Die Kasse ist heute Nacht kurz nicht erreichbar.", root.findViewById<TextView>(R.id.tvMessage).text.toString())
            assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.btSecondary).visibility)

            root.findViewById<View>(R.id.btPrimary).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dao.getMessagesForScreen(FullscreenType.EmergencyScreen.Checkout.id).isEmpty())
            assertTrue(navController.currentDestination!!.id != R.id.emergencyScreenFragment)
        } }
    }

    /**
     * The start's sync stores the country's messages; one whose close button closes the app blocks
     * it: its screen's deep link shows it, and cancelling the sheet ends the main activity.
     */
    @Test
    @Config(application = RobolectricMobileApplication::class)
    fun aSyncedBlockingMessageEndsTheAppWhenItsSheetIsCancelled() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            // An installed app is signed; the country sync sends that certificate's hash.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
                Shadow.newInstanceOf(SigningInfo::class.java).also { shadowOf(it).setSignatures(arrayOf(Signature("0102"))) }
            val main = startMainActivity()
            val screen = FullscreenType.EmergencyScreen.ShoppingCart.id
            awaitValue { GlobalContext.get().get<EmergencyMessageDao>().getMessagesForScreen(screen).firstOrNull() }

            main.getNavigator().navigate(Uri.parse("example-app://emergency?type=$screen"))
            val sheet = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<EmergencyScreenFragment>().firstOrNull()?.takeIf { it.isResumed }
            }
            assertEquals("Bitte aktualisieren", sheet.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())

            sheet.requireDialog().cancel()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.isFinishing)
        }
    }
}
