/*
 * Each test starts the backend stub and sets the country to "de" through ConfigManager on
 * Dispatchers.IO before any UI exists. The first test also saves a card at that point. The test
 * then resolves a deep link on a recording nav controller, builds the matched fragment with the
 * matched arguments and commits it into the activity's content view. Views are located with all
 * and find, which walk the whole view tree, and are driven by clicks and text input. The edit test
 * reads the stored card back through CartViewModel.
 */
package com.velvevex.mobile.qrtaxcode.ui.fragment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDeepLinkRequest
import androidx.viewpager2.widget.ViewPager2
import app.abtest.Preference
import app.cart5.CartViewModel
import app.config.ConfigManager
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import bindings.RadioSettingsBinding
import checkout.userdata.OrderUserData
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The customer card deep link opens the QR code screen, which pages through the stored cards and
 * shows each card's holder and address; the edit link's form saves a card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class CustomerShoppingCardQrCodeFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheStoredCard() {
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            val cards = GlobalContext.get().get<CartViewModel>()
            runBlocking(Dispatchers.IO) {
                GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de"))
                // The fields are passed positionally: holder name, tax number, zip, town, street,
                // an empty street type and the house number.
                cards.saveCard(OrderUserData(0, "de", null, false, "Erika Muster", "DE123", "10115", "Berlin", "Hauptstr.", "", "5"))
            }
            // The theme is set before setup runs onCreate, so the inflated AppCompat and Material
            // views find the app's attributes.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://customerCardQrCode")).build())!!
            assertEquals(R.id.customerShoppingCardQrCodeFragment, match.destination.id)
            val fragment = CustomerShoppingCardQrCodeFragment().apply { arguments = match.matchingArgs }
            // commitNow adds the fragment synchronously, so its view exists on the next line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // single fails the test unless the fragment holds exactly one ViewPager2.
            val pager = find<ViewPager2>(fragment.requireView()).single()
            // Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s in
            // total, while the pager does not yet show exactly one card. Rounds after the count
            // reaches 1 do nothing.
            repeat(500) {
                if (pager.adapter?.itemCount != 1) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            val root = fragment.requireView()
            // A pager's pages are only created during layout, so the root gets an exact 1080 ×
            // 1920 frame before the texts are read.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            // find walks the pager's subtree, so the texts of its bound pages are collected.
            val shown = find<TextView>(pager).map { it.text.toString() }
            assertTrue(shown.toString(), "Erika Muster" in shown)
            // The address joins zip, town, street, street type and number with single spaces. With
            // an empty street type this gives "Hauptstr." + " " + "" + " " + "5", hence the double
            // space.
            assertTrue(shown.toString(), "10115 Berlin Hauptstr.  5" in shown)
        }
    }

    @Test
    fun editingANewPrivateCardSavesIt() {
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            val cards = GlobalContext.get().get<CartViewModel>()
            runBlocking(Dispatchers.IO) { GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de")) }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://customerCardQrCodeEdit?cardId=-1")).build())!!
            assertEquals(R.id.customerShoppingCardQrCodeEditFragment, match.destination.id)
            val fragment = CustomerShoppingCardQrCodeEditFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            // single with a predicate fails unless exactly one radio button reads "Private".
            find<RadioButton>(fragment.requireView()).single { it.text == "Private" }.performClick()
            // Name, tax number (not asked of private customers), zip, town, street, street type, number.
            val fields = find<EditText>(fragment.requireView().findViewById(R.id.qrCodeEditForm))
            // drop(1) skips the name field, whose hint is not checked. The remaining hints fix the
            // field order that the seven texts on the next line follow index by index.
            assertEquals(listOf("Tax number", "Postal code", "Town", "Street", "Street type", "House number"), fields.drop(1).map { it.hint?.toString() })
            // Fills indices 0 to 6, so the form must expose at least seven EditTexts; otherwise
            // setText on a missing index throws.
            listOf("Max Muster", "", "10115", "Berlin", "Hauptstr.", "Str", "5").forEachIndexed { index, text -> fields[index].setText(text) }
            // performIdentifierAction fires the submit item the way a tap on the menu entry does.
            find<Toolbar>(fragment.requireView()).single().menu.performIdentifierAction(R.id.menu_submit, 0)

            // Reads the card with id 1 for "de" on the IO dispatcher, and keeps waiting until the
            // returned card has a non-empty name.
            val saved = awaitValue { runBlocking(Dispatchers.IO) { cards.getCardOrDefault(1, "de") }.takeIf { it.userDataName.isNotEmpty() } }
            assertEquals(true, saved.userDataPrivateCustomer)
            // Zip, town, street, street type and number joined by single spaces give "10115 Berlin
            // Hauptstr. Str 5". The empty tax number does not appear.
            assertEquals("10115 Berlin Hauptstr. Str 5", saved.fullAddress)
        }
    }

    @Test
    fun closingTheHintBoxHidesIt() {
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            runBlocking(Dispatchers.IO) { GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de")) }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://customerCardQrCodeEdit?cardId=-1")).build())!!
            val fragment = CustomerShoppingCardQrCodeEditFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // idleFor advances the looper's clock by one second and runs the tasks posted with
            // delays up to that point, so any delayed setup has run before the visibility check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // getBinding returns null unless the root was inflated as a RadioSettingsBinding, and
            // the !! then fails the test here.
            val hintBox = DataBindingUtil.getBinding<RadioSettingsBinding>(fragment.requireView())!!.secondSection
            assertEquals(View.VISIBLE, hintBox.cardView.visibility)

            hintBox.imageView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(View.GONE, hintBox.cardView.visibility)
        }
    }

    /**
     * Returns the view followed by all its descendants in pre-order. A view that is not a
     * ViewGroup contributes only itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The type is reified so that filterIsInstance can check T at runtime.
     */
    private inline fun <reified T : View> find(view: View): List<T> = all(view).filterIsInstance<T>()
}
