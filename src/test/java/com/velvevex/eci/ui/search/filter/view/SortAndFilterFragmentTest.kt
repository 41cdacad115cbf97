package com.velvevex.eci.ui.search.filter.view

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.databinding.FilterBinding2
import app.databinding.FilterOptionBinding2
import app.databinding.ListScreenBinding
import app.databinding.ProductListBinding
import app.databinding.ProductLoadingBinding
import app.databinding.RatingSortFilterBinding
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.eci.ui.search.propertyFilter.view.PropertiesFilterFragment
import com.velvevex.eci.ui.search.results.view.SearchResultsFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.time.Duration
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
import search.filter.viewholder.PropertyViewHolder
import search.ui.SearchOverviewViewHolder
import stubs.backend.BackendServer
import app.testing.texts

/**
 * From the results screen the filter button opens sort and filter; choosing a price order there and
 * showing the results reorders the list, a price range narrows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SortAndFilterFragmentTest {

    /**
     * Set by openSortAndFilter; the brand test later uses it to add the property screen to the
     * same activity.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * Each test's application start registers Koin globally; stopping it lets the next test start
     * Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * use closes the backend when the block ends, a failed assertion included.
     */
    @Test
    fun choosingASortOrderReordersTheResults() = BackendServer.start(8765).use {
        // %20 is an encoded space in the deep link's query.
        val (_, list, filterScreen) = openSortAndFilter("orchard%20kg")
        // Before sorting, the apples row stands above the bananas row; the list's texts are the
        // failure message.
        assertTrue(texts(list).toString(), texts(list).indexOf("Äpfel Elstar 1 kg") < texts(list).indexOf("Bananen 1 kg"))
        // The option rows appear only once the filter screen has its data, so the tag is looked up
        // after each fresh layout.
        waitFor { laidOut(filterScreen).findViewWithTag<View>("filter_priceAscending") != null }
        laidOut(filterScreen).findViewWithTag<View>("filter_priceAscending").performClick()
        // Waiting for isSelected keeps the show-results tap from running before the chosen order
        // is applied.
        waitFor { laidOut(filterScreen).findViewWithTag<View>("filter_priceAscending")?.isSelected == true }
        // The title view of the screen's binding is the button that shows the results.
        DataBindingUtil.getBinding<ProductListBinding>(filterScreen)!!.titleView.performClick()

        // waitFor never fails by itself, so the assertion below fails the test; "in 0 until"
        // rejects -1 for a missing bananas row and is an empty range when the apples row is
        // missing.
        waitFor { texts(list).indexOf("Bananen 1 kg") in 0 until texts(list).indexOf("Äpfel Elstar 1 kg") }
        assertTrue(texts(list).toString(), texts(list).indexOf("Bananen 1 kg") in 0 until texts(list).indexOf("Äpfel Elstar 1 kg"))
    }

    /** The price row (named in the language) spans the results' prices; an upper bound typed into it keeps the results up to that price. */
    @Test
    fun aPriceRangeFiltersTheResults() = BackendServer.start(8765).use {
        // The default listed row belongs to the fruit query, so this query waits for the blender
        // row instead.
        val (_, list, filterScreen) = openSortAndFilter("Voltix", listed = "Standmixer 1000 W")
        val filters = filterScreen.findViewById<RecyclerView>(R.id.recyclerView)
        // The price row sits in a nested list, so it can only be found once both lists are laid
        // out.
        waitFor { priceRange(filters) != null }
        val range = priceRange(filters)!!
        // The row is named in the shop's language, from its translations.
        assertTrue(texts(filters).toString(), "Preis" in texts(filters))
        // The fields start at the bounds of the results' prices: the one bound to maxInput holds
        // 12 and the one bound to minInput holds 40.
        assertEquals(listOf("12", "40"), listOf(range.maxInput.text.toString(), range.minInput.text.toString()))
        range.minInput.setText("20")
        // Sends the done action that the keyboard would send after typing.
        range.minInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Typing 20 into that field moves the slider from 12–40 to 12–20, so the lower bound stays
        // at 12.
        waitFor { priceRange(filters)?.priceSlider?.values == listOf(12f, 20f) }
        DataBindingUtil.getBinding<ProductListBinding>(filterScreen)!!.titleView.performClick()

        // The blender costs more than 20, so its row leaving the list marks the filter as applied.
        waitFor { "Standmixer 1000 W" !in texts(list) }
        val shown = texts(list)
        // Expected: the headphones and charger are kept and the blender is dropped; the shown
        // texts are the message.
        assertEquals(shown.toString(), listOf(true, true, false), listOf("Bluetooth Kopfhörer", "USB-Ladegerät 3-fach", "Standmixer 1000 W").map { it in shown })
    }

    /** The price slider's row: the range row in the chip group row's own list. */
    private fun priceRange(filters: RecyclerView): FilterOptionBinding2? = holders(filters).firstNotNullOfOrNull { holder ->
        (DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as? FilterBinding2)?.filterList?.let { options ->
            holders(options).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it.itemView) as? FilterOptionBinding2 }
        }
    }

    /** The brand row opens the property screen listing the results' brands with their counts; choosing one selects it. */
    @Test
    fun choosingABrandSelectsItAndCountsItsProducts() = BackendServer.start(8765).use {
        // The "kg" query gives the results whose brands the property screen lists.
        val (navController, _, filterScreen) = openSortAndFilter("kg")
        val filters = filterScreen.findViewById<RecyclerView>(R.id.recyclerView)
        // The property row comes with the filter data, so the test waits for it before clicking.
        waitFor { holders(filters).any { it is PropertyViewHolder } }
        holders(filters).first { it is PropertyViewHolder }.itemView.performClick()
        // The recorder has only moved the back stack; nothing is shown until the fragment is added
        // below.
        assertEquals(R.id.propertiesFilterFragment, navController.currentDestination?.id)

        // The property screen is added over the filter screen with the arguments the navigation
        // passed to the recorded destination.
        val binding = DataBindingUtil.getBinding<ListScreenBinding>(
            add(activity, PropertiesFilterFragment(), navController.currentBackStackEntry?.arguments).requireView(),
        )!!
        waitFor { rows(binding.recyclerView).isNotEmpty() }
        // There is exactly one brand row, labelled with its product count in parentheses.
        assertEquals(listOf("Orchard Lane (2)"), rows(binding.recyclerView).map { it.labelView.text.toString() })
        rows(binding.recyclerView).first().root.performClick()
        // The check icon turns visible once the click's selection has been applied.
        waitFor { rows(binding.recyclerView).firstOrNull()?.iconView?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, rows(binding.recyclerView).first().iconView.visibility)
        // After the choice, the title mentions the count 2.
        assertTrue(binding.titleView.text.toString(), binding.titleView.text.contains("2"))
    }

    /**
     * Opens the results of [query] through the search deep link, then sort and filter through the
     * results overview's filter button (once the results list [listed]), on the program's graph whose
     * screens are recorded instead of opened.
     */
    private fun openSortAndFilter(query: String, listed: String = "Bananen 1 kg"): Triple<NavHostController, RecyclerView, View> {
        ignoreFirebaseSessionsFailures()
        val configManager = GlobalContext.get().get<ConfigManager>()
        // runBlocking waits for both config writes, so the screens built afterwards read Germany
        // and German.
        runBlocking {
            configManager.updateLocalConfig(Preference.CountryCode("de"))
            configManager.updateLocalConfig(Preference.LanguageCode("de"))
        }
        // setup takes the activity through create, start and resume, so fragments can be committed
        // at once.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The controller is bound to the activity's lifecycle and view-model store, so its
        // back-stack entries can follow the lifecycle and hold view models.
        val navController = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            // The recorders are registered before setGraph, so the graph's fragment and dialog
            // destinations are created by them.
            navigatorProvider.addNavigator("fragment", recorder("fragment"))
            navigatorProvider.addNavigator("dialog", recorder("dialog"))
            setGraph(R.navigation.main_nav_graph)
        }
        // Fragments placed in the content view find this controller when they look up their nav
        // controller through their views.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        // The !! fails the test at once if the graph has no matching deep link.
        val match = navController.graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search?query=$query")).build(),
        )!!
        // The search container moves on to the results destination by itself.
        open(activity, Class.forName("com.velvevex.eci.ui.search.container.view.SearchContainerFragment"), match.matchingArgs)
        waitFor { navController.currentDestination?.id == R.id.searchResultsDestination }
        // The results screen is created by hand because the recorder shows nothing.
        val list = open(activity, SearchResultsFragment::class.java, navController.currentBackStackEntry?.arguments).requireView()
            .findViewById<RecyclerView>(R.id.resultList)
        waitFor { texts(list).contains(listed) }
        val overview = holders(list).first { it is SearchOverviewViewHolder }
        // The overview row's container is the filter button.
        DataBindingUtil.getBinding<ProductLoadingBinding>(overview.itemView)!!.container.performClick()
        assertEquals(R.id.sortAndFilterFragment, navController.currentDestination?.id)
        // add, not replace, keeps the results fragment and its list alive under the filter screen,
        // so the tests can read the reordered or narrowed list later.
        return Triple(navController, list, add(activity, SortAndFilterFragment(), navController.currentBackStackEntry?.arguments).requireView())
    }

    /**
     * Lays the list out first, then returns only the attached children's holders, so rows beyond
     * the 1920-pixel height are left out.
     */
    private fun holders(list: RecyclerView): List<RecyclerView.ViewHolder> =
        laidOut(list).let { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }

    /**
     * Rows whose binding is not a RatingSortFilterBinding are skipped.
     */
    private fun rows(list: RecyclerView): List<RatingSortFilterBinding> =
        holders(list).mapNotNull { DataBindingUtil.getBinding<RatingSortFilterBinding>(it.itemView) }

    /**
     * Adds on top of what the content view already holds; commitNow makes the view ready by the
     * time this returns.
     */
    private fun add(activity: AppCompatActivity, fragment: Fragment, arguments: android.os.Bundle?): Fragment {
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Replaces the content view's fragment; the class needs a no-argument constructor.
     */
    private fun open(activity: AppCompatActivity, fragmentClass: Class<*>, arguments: android.os.Bundle?): Fragment {
        val fragment = fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper, its frames included, while the backend's answers arrive on other threads. */
    private fun waitFor(condition: () -> Boolean) = repeat(250) {
        if (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A screen or list as laid out on a phone-sized screen. */
    private fun texts(list: RecyclerView): List<String> = texts(laidOut(list))

    /**
     * Measures and lays out at exactly 1080 by 1920 pixels; without this a RecyclerView has
     * created no child rows to read.
     */
    private fun laidOut(list: View): View {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Only createDestination is overridden, so navigate keeps the base Navigator's behaviour: the
     * back stack moves to the destination and nothing is shown.
     */
    private fun recorder(name: String) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }
}
