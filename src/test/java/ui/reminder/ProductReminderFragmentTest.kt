/*
 * The test starts the full main activity against the stub backend on port 8765 and waits until
 * navigation has a destination. It then inserts a reminder through the Koin-resolved repository
 * and opens the reminders list by deep link. A click on the row's card must open the product
 * destination with the reminder's id. After going back and waiting for the list to reload, a click
 * on the row's main image deletes the reminder, and both the list and the repository must then be
 * empty. The helpers find the fragment among child fragments and force a 1080×1920 measure and
 * layout, so the RecyclerView creates its row views.
 */
package ui.reminder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductOverviewBinding2
import app.databinding.ProductReminderBinding
import app.model.ProductReminderEntity
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.common.deeplink.more.ProductReminderDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.reminder.ProductReminderRepository
import reminder3.ProductReminderViewModel
import stubs.backend.BackendServer

/** The More menu's reminders link lists the stored reminders; a row opens its product, its delete icon removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ProductReminderFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSetReminderIsListedOpensItsProductAndIsDeleted() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            // Navigating before the navigator has a destination would run ahead of its graph
            // setup.
            awaitValue { main.getNavigator().currentDestination }
            val repository = GlobalContext.get().get<ProductReminderRepository>()
            // The reminder time is one day ahead: now plus 86,400,000 ms (24 × 60 × 60 × 1000).
            repository.insert(ProductReminderEntity(
                productId = 3001, productName = "Standmixer 1000 W", productImageUrl = "",
                availabilityDate = "", reminderTime = System.currentTimeMillis() + 86_400_000, countryCode = "DE",
            ))
            main.getNavigator().navigate(ProductReminderDeepLink().createDeepLink())

            val row = awaitValue { firstRow(main) }
            assertEquals(true, texts(row).contains("Standmixer 1000 W"))
            // The LiveData and its current list are kept, so the reload after going back can be
            // detected by identity.
            val reminders = ViewModelProvider(fragment(main)!!)[ProductReminderViewModel::class.java].reminders
            val listed = reminders.value
            // The click goes to the row's card view, which opens the product.
            DataBindingUtil.getBinding<ProductReminderBinding>(row)!!.card.performClick()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.product_destination } }
            // The Int product id 3001 arrives as a Long "id" argument.
            assertEquals(3001L, main.getNavigator().currentBackStackEntry!!.arguments!!.getLong("id"))

            main.getNavigator().popBackStack()
            // Back on the list, it shows the reminders it listed until its reload (onResume) lands: the delete goes to a reloaded row.
            awaitValue { reminders.value?.takeIf { it !== listed } }
            // The row is fetched again after the reload, and the click goes to its mainImage view,
            // which removes the reminder.
            DataBindingUtil.getBinding<ProductReminderBinding>(awaitValue { firstRow(main) })!!.mainImage.performClick()
            // list() lays the RecyclerView out again on each poll, so the empty adapter is seen.
            awaitValue { list(main)?.takeIf { it.adapter!!.itemCount == 0 } }
            assertNull(repository.getReminder(3001))
        }
    }

    /**
     * Only one level of nesting is searched: the child fragments of each top-level fragment. The
     * result is null while the reminder fragment isn't attached.
     */
    private fun fragment(main: MainActivity): ProductReminderFragment? =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProductReminderFragment>().firstOrNull()

    /**
     * Measure and layout run on every call, which makes the RecyclerView bind rows without a real
     * screen.
     */
    private fun list(main: MainActivity): RecyclerView? =
        fragment(main)?.view
            ?.let { DataBindingUtil.getBinding<ProductOverviewBinding2>(it)!!.productList }
            ?.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }

    /**
     * Null while the list is missing or has no laid-out children.
     */
    private fun firstRow(main: MainActivity): View? = list(main)?.getChildAt(0)
}
