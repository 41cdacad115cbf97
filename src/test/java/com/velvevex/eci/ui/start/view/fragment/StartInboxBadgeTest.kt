package com.velvevex.eci.ui.start.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * With the inbox shown, the start toolbar's inbox action carries the count of unread Marketing
 * Cloud messages, and a tap on it opens the inbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartInboxBadgeTest {

    @After
    fun tearDown() {
        MarketingCloudSdk.getInstance().inboxMessageManager.markAllMessagesDeleted()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        stopKoin()
    }

    @Test
    fun theInboxActionShowsTheUnreadCountAndOpensTheInbox() {
        ignoreFirebaseSessionsFailures()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("feature_show_inbox_messages" to true))
        val inbox = MarketingCloudSdk.getInstance().inboxMessageManager
        listOf("a", "b", "c").forEach { inbox.addMessage(InboxMessage(it, "Offer $it", null, "", Date(), null, mapOf("targetUrl" to "example-app://voucher"))) }
        inbox.setMessageRead("c")
        BackendServer.start(8765).use {
            val main = startMainActivity()

            val action = awaitValue { toolbars(main.window.decorView).firstNotNullOfOrNull { it.menu.findItem(R.id.global_toolbar_inbox)?.actionView } }
            assertEquals("2", action.findViewById<TextView>(R.id.inboxBadge).text.toString())
            action.findViewById<View>(R.id.inbox_badge_container).performClick()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.inboxFragment } }
        }
    }

    private fun toolbars(view: View): List<Toolbar> = when (view) {
        is Toolbar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { toolbars(view.getChildAt(it)) }
        else -> emptyList()
    }
}
