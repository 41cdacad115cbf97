/*
 * Resolves fixed numeric ids from ResourceIdsSecond and ResourceIds through the app's resources.
 * It checks that each id names the expected entry or type.
 */
package app.resources

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The numeric ids the code holds reach the resources pinned at them. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {

    @Test
    fun fixedIdsResolveToTheirResources() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals("resIdLowerV", resources.getResourceEntryName(ResourceIdsSecond.resIdLowerV))
        // For this id only the resource type, string, is checked, not its entry name.
        assertEquals("string", resources.getResourceTypeName(ResourceIdsSecond.resIdUpperA2))
        // This id lives in app.resources3, hence the fully qualified name.
        assertEquals("remote_config_defaults", resources.getResourceEntryName(app.resources3.ResourceIds.remoteConfigDefaults))
    }
}
