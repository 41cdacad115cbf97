/*
 * Each test opens one dialog through its deep link in a bare activity hosting main_nav_graph,
 * checks what the dialog shows, and then dismisses it. open() runs the shared sequence: it hosts
 * the graph, navigates, idles the main looper, finds the dialog by its reified type, runs the
 * test's check, taps the close button, and confirms no dialog of that type is left. pauseAndResume
 * drives a dialog through pause and resume for the tests that count child pages. texts() gathers
 * Compose text for the disclaimer dialog.
 */
package com.velvevex.eci.old.ui.fragment.webview

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.testing.DeviceWebSettings
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.eci.old.ui.fragment.StaticPageFragment
import com.velvevex.eci.old.ui.fragment.WebViewFragment
import com.velvevex.eci.ui.common.view.dialog.SimpleTextDialogFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.disclaimer.DisclaimerDialogDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.SimpleTextDialogDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The dialogs that screens open through their deep links (cart, emergency screen, product lists):
 * each shows what its link carries, and its close button dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    instrumentedPackages = ["androidx.webkit"],
    shadows = [DeviceWebSettings::class],
)
class DialogFragmentsTest {

    /**
     * Koin is stopped after each test so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun webViewDialogShowsItsTitleAndLoadsThePage() = open(WebViewDialogDeepLink("Hilfe", url = "https://www.example.de/hilfe.html", contentPadding = 16)) { dialog: WebViewDialogFragment ->
        val view = dialog.requireView()
        // The title comes from the link's first argument.
        assertEquals("Hilfe", view.findViewById<TextView>(R.id.dialogTitle).text.toString())
        // The link's contentPadding of 16 must arrive unchanged as the container's left padding.
        assertEquals(16, view.findViewById<FrameLayout>(R.id.webViewContainer).paddingLeft)
        // single() requires the dialog to hold exactly one child fragment, which is the page.
        val page = dialog.childFragmentManager.fragments.single() as WebViewFragment
        assertEquals("https://www.example.de/hilfe.html", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun staticPageDialogShowsTheLinksHtml() = open(StaticPageDialogDeepLink("html", "Versandkosten", "<p>Ab 50 Euro versandkostenfrei.</p>")) { dialog: StaticPageDialogFragment ->
        assertEquals("Versandkosten", dialog.requireView().findViewById<TextView>(R.id.dialogTitle).text.toString())
        val page = dialog.childFragmentManager.fragments.single() as StaticPageFragment
        // The HTML is expected exactly as the link carried it, with nothing put in front of it.
        assertEquals("<p>Ab 50 Euro versandkostenfrei.</p>", shadowOf(page.webView).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun webViewDialogKeepsOnePageWhenResumedAgain() = open(WebViewDialogDeepLink("Hilfe", url = "https://www.example.de/hilfe.html")) { dialog: WebViewDialogFragment ->
        pauseAndResume(dialog)
        // Resuming again must not add a second page; the count stays at one.
        assertEquals(1, dialog.childFragmentManager.fragments.size)
    }

    @Test
    fun staticPageDialogKeepsOnePageWhenResumedAgain() = open(StaticPageDialogDeepLink("html", "Versandkosten", "<p>Ab 50 Euro versandkostenfrei.</p>")) { dialog: StaticPageDialogFragment ->
        pauseAndResume(dialog)
        assertEquals(1, dialog.childFragmentManager.fragments.size)
    }

    @Test
    fun simpleTextDialogShowsTheText() = open(SimpleTextDialogDeepLink("Hinweis", "Die Kasse ist kurz nicht erreichbar.")) { dialog: SimpleTextDialogFragment ->
        val view = dialog.requireView()
        assertEquals("Hinweis", view.findViewById<TextView>(R.id.dialogTitle).text.toString())
        // The simple text dialog puts a plain TextView as the first child of the same container
        // the web dialogs use.
        val text = view.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as TextView
        assertEquals("Die Kasse ist kurz nicht erreichbar.", text.text.toString())
    }

    @Test
    fun disclaimerDialogListsTheTexts() = open(DisclaimerDialogDeepLink(listOf("Preis inkl. MwSt.", "Nur solange der Vorrat reicht."))) { dialog: DisclaimerDialogFragment ->
        val root = (dialog.requireView().findViewById<ComposeView>(R.id.disclaimers).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val texts = texts(root)
        // contains is used because a single node may hold more text around the disclaimer.
        assertTrue(texts.toString(), texts.any { it.contains("Preis inkl. MwSt.") })
        assertTrue(texts.toString(), texts.any { it.contains("Nur solange der Vorrat reicht.") })
    }

    /**
     * D is reified so the fragment list can be filtered by it and checked with "is D" after
     * closing.
     */
    private inline fun <reified D : DialogFragment> open(link: DeepLinkDestination, crossinline check: (D) -> Unit) {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            host.navController.graph = host.navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.navMore) }
            // Idling first lets the start destination settle before the deep link navigates.
            shadowOf(Looper.getMainLooper()).idle()
            host.navigateToDeepLink(link)
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if the link opened no dialog of type D, or more than one.
            val dialog = host.childFragmentManager.fragments.filterIsInstance<D>().single()
            check(dialog)
            dialog.requireView().findViewById<View>(R.id.closeButton).performClick()
            // The dismissal runs as a fragment transaction, so the looper is idled before checking
            // that the dialog is gone.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(host.childFragmentManager.fragments.none { it is D })
        }
    }

    /**
     * STARTED and then RESUMED, each committed now, takes the dialog through onPause and back
     * through onResume; the idle runs any work posted meanwhile.
     */
    private fun pauseAndResume(dialog: DialogFragment) {
        dialog.parentFragmentManager.beginTransaction().setMaxLifecycle(dialog, Lifecycle.State.STARTED).commitNow()
        dialog.parentFragmentManager.beginTransaction().setMaxLifecycle(dialog, Lifecycle.State.RESUMED).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects texts depth-first: the node's own Text values first (none if it has no Text), then
     * those of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
