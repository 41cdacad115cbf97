/*
 * Fills the Marketing Cloud inbox with four messages dated relative to now, then opens the inbox
 * destination through its deep link from the running main activity. The test reads the fragment's
 * Compose semantics texts to check which subjects are listed and in what order. It then clicks the
 * newest subject and waits for the ConfigManager's OpeningDeepLink to equal that message's target
 * link. Turning on the toolbar's edit mode and pressing delete all must leave the SDK's message
 * list empty. A second test reaches the same screen through the More tab's list.
 */
package com.velvevex.mobile.inbox.ui.fragment

import app.testing.text
import app.testing.clickParent
import app.testing.nodes
import app.testing.composeRoot
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsNode
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.useCurrentChoreographerForCompose
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.inbox.InboxDeepLink
import java.util.Date
import androidx.recyclerview.widget.RecyclerView
import app.testing.awaitStartSync
import app.testing.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The inbox deep link of the start toolbar opens the inbox, which lists the Marketing Cloud
 * inbox's messages newest first (an expired one and one without a link left out); a tap on a
 * message marks it read and keeps its link as the link to open; in edit mode, delete all empties it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class InboxFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun inboxListsTheMessagesAndATapOpensOne() {
        useCurrentChoreographerForCompose()
        ignoreFirebaseSessionsFailures()
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val inbox = MarketingCloudSdk.getInstance().inboxMessageManager
        // Dates are offsets from now. old is 7 days back and new is 3 days back, so newest first
        // puts Your voucher above Last week's flyer. gone is 9 days back and ended a day ago.
        // nolink has an empty map and so no targetUrl.
        inbox.addMessage(InboxMessage("old", "Last week's flyer", null, "", Date(now - 7 * day), null, mapOf("targetUrl" to "example-app://flyerpreview")))
        inbox.addMessage(InboxMessage("new", "Your voucher", null, "10 % off", Date(now - 3 * day), null, mapOf("targetUrl" to "example-app://voucher")))
        inbox.addMessage(InboxMessage("gone", "Expired", null, "", Date(now - 9 * day), Date(now - day), mapOf("targetUrl" to "example-app://voucher")))
        inbox.addMessage(InboxMessage("nolink", "No link", null, "", Date(now - day), null, emptyMap()))
        // The messages are added before the activity starts, so the inbox's first load already
        // sees them.
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(InboxDeepLink().createDeepLink())
            assertEquals(R.id.inboxFragment, main.getNavigator().currentDestination!!.id)

            // The fragment is taken only once its texts include Your voucher, so the checks below
            // run after the list has loaded and not against an empty first frame.
            val fragment = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<InboxFragment>().firstOrNull()?.takeIf { "Your voucher" in texts(it) }
            }
            // Filtering down to the four subjects drops all other texts and keeps screen order.
            // Expired and No link must be absent, and the other two must be in date order.
            val subjects = texts(fragment).filter { it == "Your voucher" || it == "Last week's flyer" || it == "Expired" || it == "No link" }
            assertEquals(listOf("Your voucher", "Last week's flyer"), subjects)
            assertTrue(texts(fragment).toString(), "10 % off" in texts(fragment))

            nodes(root(fragment)).first { it.text() == "Your voucher" }.clickParent()
            // Read is checked at once, without waiting, so marking the message read has to happen
            // within the click itself.
            assertTrue(inbox.messages.first { it.id() == "new" }.read())
            val configManager = GlobalContext.get().get<ConfigManager>()
            // Opening a message stores its link as the OpeningDeepLink config value. The value is
            // polled until it equals the voucher message's target link.
            awaitValue { configManager.getConfig(Preference.OpeningDeepLink()).takeIf { it == "example-app://voucher" } }

            // The toolbar's edit item shows the delete-all button, which empties the inbox.
            fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.inbox_menu_edit, 0)
            // DELETE ALL appears only in edit mode, so it is awaited after the menu action.
            awaitValue { nodes(root(fragment)).firstOrNull { it.text() == "DELETE ALL" } }.clickParent()
            // The empty-state text appears once the list is empty. The SDK's own message list is
            // then checked as well.
            awaitValue { texts(fragment).takeIf { "You have no messages." in it } }
            assertTrue(inbox.messages.isEmpty())
        }
    }

    /**
     * Returns an empty list while the view or its Compose root isn't ready, because runCatching
     * turns those failures into the default. Callers inside awaitValue simply try again.
     */
    private fun texts(fragment: InboxFragment): List<String> =
        runCatching { nodes(root(fragment)).map { it.text() } }.getOrDefault(emptyList())

    /**
     * requireView throws before the fragment has a view, so callers either run this after loading
     * or wrap it in runCatching.
     */
    private fun root(fragment: InboxFragment): SemanticsNode = fragment.requireView().composeRoot()

    /** The More menu's Postfach opens the inbox. */
    @Test
    fun theMoreMenusInboxItemOpensTheInbox() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitStartSync()
            // Goes to the More destination by its id, not through a deep link.
            main.getNavigator().navigate(R.id.navMore)
            awaitValue { main.findViewById<RecyclerView>(R.id.recycler_view)?.let { tap(it, "Postfach") } }
            // The destination is polled because the navigation that the tap starts may finish
            // after the tap returns.
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.inboxFragment } }
        }
    }
}
