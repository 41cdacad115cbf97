/*
 * Checks how resolveTargetUrl picks the page from a launch intent's extras. When both extras are
 * present, salesforce_url wins. targetUrl works on its own, and with neither extra the result is
 * null.
 */
package app.intent

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A push notification's extras name the page the launcher opens. */
@RunWith(RobolectricTestRunner::class)
class IntentUrlTest {

    @Test
    fun salesforceUrlWinsOverTargetUrl() {
        val intent = Intent()
            .putExtra("targetUrl", "https://shop.example/target")
            .putExtra("salesforce_url", "https://shop.example/push")

        assertEquals("https://shop.example/push", intent.resolveTargetUrl())
        assertEquals("https://shop.example/target", Intent().putExtra("targetUrl", "https://shop.example/target").resolveTargetUrl())
        // With neither extra present there is no URL at all.
        assertNull(Intent().resolveTargetUrl())
    }
}
