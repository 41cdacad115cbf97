/*
 * Runs the recall screens in the full main activity against the local backend server. The first
 * test registers an activity that accepts http links of type application/pdf and opens the detail
 * link for one recall id. It waits until LanteDexDetailFragment shows that recall's texts, then
 * clicks the PDF button and inspects the intent that was started. The second test opens the
 * container link and looks for the detail fragment in LanteDexContainerFragment's own child
 * manager, waiting until it shows the newest recall. Both find their fragments by walking the nav
 * host's child managers.
 */
package com.velvevex.eci.ui.recall.detail.view

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.Button
import app.testing.awaitValue
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.eci.ui.recall.view.LanteDexContainerFragment
import com.velvevex.mobile.common.deeplink.product.LanteDexDetailDeepLink
import com.velvevex.mobile.common.deeplink.start.LanteDexContainerDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The lanteDexDetail deep link shows the recall of its id; its button opens the recall's PDF in the installed viewer.
 * The lanteDexContainer deep link shows the country's latest recall in its container.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LanteDexDetailFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDeepLinkShowsTheRecallAndOpensItsPdf() {
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitValue { main.getNavigator().currentDestination }
            // Registers an activity whose filter accepts ACTION_VIEW for http URLs of type
            // application/pdf, so the PDF intent started by the button can resolve to it.
            shadowOf(main.packageManager).addActivityIfNotPresent(ComponentName("com.example.pdf", "Viewer"))
            shadowOf(main.packageManager).addIntentFilterForActivity(ComponentName("com.example.pdf", "Viewer"),
                IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataType("application/pdf") })
            // The recall id goes into the link; the PDF path checked below ends with the same id.
            main.getNavigator().navigate(LanteDexDetailDeepLink("2026-02").createDeepLink())

            val view = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<LanteDexDetailFragment>().firstOrNull()?.view
                    ?.takeIf { texts(it).contains("Modell CH-2 ist betroffen.") }
            }
            assertTrue(texts(view).containsAll(listOf("Rückruf: Akku-Ladegerät", "Bitte in der Filiale zurückgeben.")))

            view.findViewById<Button>(R.id.lante_dex_detail_pdf).performClick()
            // nextStartedActivity is null until the click has started an activity, so the wait
            // retries until then.
            val opened = awaitValue { shadowOf(main).nextStartedActivity }
            assertEquals("application/pdf", opened.type)
            // Only the end of the URL is checked, so the result doesn't depend on the server's
            // host or port.
            assertTrue(opened.dataString!!.endsWith("/recalls/2026-02.pdf"))
        }
    }

    @Test
    fun theContainerShowsTheLatestRecall() {
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(LanteDexContainerDeepLink().createDeepLink())

            val container = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<LanteDexContainerFragment>().firstOrNull()
            }
            val view = awaitValue {
                // The detail fragment is nested one level deeper, in the container's own child
                // manager.
                container.childFragmentManager.fragments.filterIsInstance<LanteDexDetailFragment>().firstOrNull()?.view
                    ?.takeIf { texts(it).contains("Rückruf: Kräutertee 100 g") }
            }
            assertTrue(texts(view).contains("Charge L123 ist betroffen."))
        }
    }
}
