package app.viewids

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.velvevex.mobile.app.R
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.more.MoreMenuDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.start.StartDeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The deep links that DeepLinkDestination builds reach their destinations in main_nav_graph. */
@RunWith(RobolectricTestRunner::class)
class MainNavGraphTest {

    @Test
    fun builtDeepLinksReachTheirDestinationsWithTheirProperties() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = NavInflater(activity, provider).inflate(R.navigation.main_nav_graph)
        fun match(deepLink: DeepLinkDestination) =
            graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(deepLink.createDeepLink()).build())

        val start = match(StartDeepLink())!!
        assertEquals(R.id.startFragment, start.destination.id)
        assertEquals(R.id.navStart, start.destination.parent!!.id)

        val search = match(SearchDeepLink(query = "milk"))!!
        assertEquals(R.id.searchContainerFragment, search.destination.id)
        assertEquals("milk", search.matchingArgs!!.getString("query"))

        val more = match(MoreMenuDeepLink(menuItemType = "USER_ACCOUNT", resetNavigation = true))!!
        assertEquals(R.id.moreMenuFragment, more.destination.id)
        assertEquals(true, more.matchingArgs!!.getBoolean("resetNavigation"))

        val unknown = StartDeepLink().createDeepLink().buildUpon().authority("unknownTarget").build()
        assertNull(graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(unknown).build()))
    }
}
