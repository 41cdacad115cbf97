/*
 * Seeds the Marketing Cloud inbox with three messages and marks one read. It starts the main
 * activity against the backend and waits for the start sync. Then it leaves the start page and
 * pops back to it, so the toolbar shows the inbox action. The action's badge must read 2, and a
 * click on it must reach the inbox. The teardown deletes the messages and stops Koin.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * With the inbox shown (Germany's remote config), the start toolbar's inbox action carries the
 * count of unread Marketing Cloud messages, and a tap on it opens the inbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartInboxBadgeTest {

    @After
    fun tearDown() {
        // The SDK instance is shared through getInstance, so the seeded messages are deleted here
        // to keep them out of other tests' counts.
        MarketingCloudSdk.getInstance().inboxMessageManager.markAllMessagesDeleted()
        stopKoin()
    }

    @Test
    fun theInboxActionShowsTheUnreadCountAndOpensTheInbox() {
        ignoreFirebaseSessionsFailures()
        val inbox = MarketingCloudSdk.getInstance().inboxMessageManager
        // Three messages, with "c" marked read, leave two unread, which is the badge text expected
        // below.
        listOf("a", "b", "c").forEach { inbox.addMessage(InboxMessage(it, "Offer $it", null, "", Date(), null, mapOf("targetUrl" to "example-app://voucher"))) }
        inbox.setMessageRead("c")
        BackendServer.start(8765).use {
            val main = startMainActivity()
            // The start page shown again after the start's sync has the country's remote config (the inbox on).
            awaitStartSync()
            main.getNavigator().navigate(R.id.navMore)
            // The pop only runs once the navigation has left the start page, so it returns to the
            // start page.
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id != R.id.startFragment } }
            main.getNavigator().popBackStack()

            // The action view exists only once a toolbar's menu holds the inbox item, so
            // awaitValue keeps searching every toolbar in the window.
            val action = awaitValue { toolbars(main.window.decorView).firstNotNullOfOrNull { it.menu.findItem(R.id.global_toolbar_inbox)?.actionView } }
            assertEquals("2", action.findViewById<TextView>(R.id.inboxBadge).text.toString())
            action.findViewById<View>(R.id.inbox_badge_container).performClick()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.inboxFragment } }
        }
    }

    /**
     * A Toolbar is returned without searching inside it, while other view groups are searched in
     * child order. Other views give an empty list.
     */
    private fun toolbars(view: View): List<Toolbar> = when (view) {
        is Toolbar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { toolbars(view.getChildAt(it)) }
        else -> emptyList()
    }
}
