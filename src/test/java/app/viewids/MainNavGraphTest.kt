package app.viewids

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavType
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.more.MoreMenuDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.start.StartDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The deep links that DeepLinkDestination builds reach their destinations in main_nav_graph, and
 * the graphs' destinations open as the program's classes read them.
 */
@RunWith(RobolectricTestRunner::class)
class MainNavGraphTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun builtDeepLinksReachTheirDestinationsWithTheirProperties() {
        val graph = inflate(R.navigation.main_nav_graph)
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

    /**
     * Each destination of both graphs names a class of the build, and the args class that class
     * reads (its NavArgsLazy) takes every argument as the graph hands it over: the declared default,
     * or a value of the declared type, is read without a cast failure or a Bundle type warning.
     */
    @Test
    @Config(application = RobolectricMobileApplication::class)
    fun destinationsNameBuiltClassesWhoseArgsReadTheDeclaredTypes() {
        val destinations = listOf(R.navigation.main_nav_graph, R.navigation.map_nav_graph).flatMap { leaves(inflate(it)) }
        val failures = destinations.mapNotNull { destination ->
            runCatching {
                val className = (destination as? FragmentNavigator.Destination)?.className
                    ?: (destination as DialogFragmentNavigator.Destination).className
                readArgs(Class.forName(className).getDeclaredConstructor().newInstance() as Fragment, destination)
            }.fold({ it }, { "${it.cause ?: it}" })?.let { "${destination.displayName}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /** The fragment's args read from the bundle the graph builds; what went wrong, or null. */
    private fun readArgs(fragment: Fragment, destination: NavDestination): String? {
        if (destination.arguments.isEmpty()) return null
        fragment.arguments = Bundle().apply {
            destination.arguments.forEach { (name, argument) ->
                @Suppress("UNCHECKED_CAST")
                val type = argument.type as NavType<Any?>
                type.put(this, name, if (argument.isDefaultValuePresent) argument.defaultValue else type.parseValue(sample(type)))
            }
        }
        val argsLazies = fragment.javaClass.declaredFields.mapNotNull { field -> field.isAccessible = true; field.get(fragment) as? NavArgsLazy<*> }
        ShadowLog.clear()
        argsLazies.forEach { it.value }
        return if (argsLazies.isEmpty()) "reads no args" else ShadowLog.getLogsForTag("Bundle").firstOrNull()?.msg
    }

    private fun inflate(graphId: Int): NavGraph {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        return NavInflater(activity, provider).inflate(graphId)
    }

    private fun leaves(graph: NavGraph): List<NavDestination> = graph.flatMap { if (it is NavGraph) leaves(it) else listOf(it) }

    /** A value of the argument's type as a link would carry it: a number, true, the enum's first constant, else text. */
    private fun sample(type: NavType<*>): String = when (type.name) {
        "integer", "long", "float" -> "1"
        "boolean" -> "true"
        else -> runCatching { Class.forName(type.name).enumConstants!!.first().toString() }.getOrDefault("x")
    }
}
