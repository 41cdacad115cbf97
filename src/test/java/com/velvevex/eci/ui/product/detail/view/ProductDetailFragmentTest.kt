/*
 * Exercises the product page against the local backend server. Most tests go through
 * openProductPage, which starts the main activity and waits for its start sync. It then resolves
 * the productdetail deep link on a recording navigation controller and attaches the page to a bare
 * activity until the page's title is filled. From there the tests click the page's views and read
 * where the controller went, the composed texts, the dialogs Robolectric keeps, and the alarm and
 * notification shadows. The cart is read back through cartLines, which waits on the selected cart
 * repository's flow. Shared objects come from Koin's global context, which is stopped after each
 * test.
 */
package com.velvevex.eci.ui.product.detail.view

import adapter.RecommendationSlidersAdapter
import app.productdetail.ProductRecommendationSliderModel
import app.testing.views
import app.testing.nodes
import app.testing.touch
import app.testing.layOutOnAPhone
import app.testing.composeRoot
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.useCurrentChoreographerForCompose
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvevex.eci.ui.product.detail.gallery.fragment.ProductDetailGalleryFragment
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.brand.ProductVariantViewModel
import app.cart4.CartState
import product.detail.ProductSection
import app.config.ConfigManager
import app.di11.selectRepository
import app.usecase.SelectedProductUseCase
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.testing.recordingNavController
import app.testing.awaitValue
import app.testing.awaitStartSync
import app.testing.startMainActivity
import com.velvevex.mobile.store.availability.presentation.fragments.variant.StockVariantFragment
import org.junit.After
import androidx.compose.ui.semantics.SemanticsActions
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlarmManager
import com.google.android.material.chip.Chip
import com.velvevex.mobile.product.ui.variant.fragment.VariantFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.util.Calendar
import jalbebex.JalbeBexModelMapper

/**
 * The productdetail deep link with a product id opens the product page, which shows the product's
 * title and price from the backend stand-in; its add-to-cart button puts the product into the cart
 * the program chose (the German shop's, as the program's start configures it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ProductDetailFragmentTest {

    /**
     * Stopping Koin clears the global context that every test reads through GlobalContext.get().
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun productDeepLinkShowsTitleAndPriceAndAddsToTheCart() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        // use closes the server when the block ends, also when an assertion fails.
        BackendServer.start(8765).use { backend ->
            val (_, fragment) = openProductPage(backend, 3001)
            val title = fragment.requireView().findViewById<TextView>(R.id.tv_product_title)
            assertEquals("Standmixer 1000 W", title.text.toString())
            // The old and the current price, as the German shop writes them.
            assertEquals(listOf("49,99", "39,99 €"), texts(fragment.requireView().findViewById<View>(R.id.tv_price_compose).composeRoot()))

            // For a product without sizes this button adds to the cart; for 3003 the same id opens
            // the variant sheet instead.
            val add = fragment.requireView().findViewById<View>(R.id.btn_action)
            add.performClick()
            // Each pair is an ERP number and its quantity; cartLines waits until the cart holds a
            // product, so the first add can be checked at once.
            assertEquals(listOf("300001" to 1), cartLines())
            // A second add raises the quantity.
            add.performClick()
            // The cart may still report quantity 1 right after the second click, so the block
            // yields null until the line shows 2.
            awaitValue { cartLines().takeIf { it == listOf("300001" to 2) } }
        }
    }

    /** On a phone, the page's recommendation slider shows the products recommended for it, keeping its spacing when bound again and showing the ad tag only while it is the ad slider; a touch on one's name opens its page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aTouchOnARecommendedProductsNameOpensItsPage() {
        useCurrentChoreographerForCompose()
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            // Navigating only once the main navigator has a current destination keeps the deep
            // link from arriving before its graph is set.
            val main = startMainActivity()
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(Uri.parse("example-app://productdetail?id=3001"))
            // (up to some 30 s: they load after the page, slowly while other builds run)
            val sliders = awaitValue(tries = 1200) {
                // Laying out from the root gives the slider list its children; the block stays
                // null while it has none.
                main.findViewById<RecyclerView>(R.id.rv_recommendation_sliders)?.takeIf { layOutOnAPhone(it.rootView); it.childCount > 0 }
            }
            // A slider bound again (the sliders' data set anew) keeps the one item spacing it had.
            repeat(2) {
                // Each pass rebinds every slider; if a bind added another decoration, the count
                // checked below would exceed 1.
                sliders.adapter!!.notifyDataSetChanged()
                layOutOnAPhone(sliders.rootView)
            }
            assertEquals(1, views(sliders.getChildAt(0)).filterIsInstance<RecyclerView>().first().itemDecorationCount)
            // The first slider shown as the ad slider carries the ad tag; bound again as a regular slider, it shows none.
            val adapter = sliders.adapter as RecommendationSlidersAdapter
            // The adapter's private sliders field is read by reflection; filterIsInstance keeps
            // only the slider models.
            val regular = (RecommendationSlidersAdapter::class.java.getDeclaredField("sliders").apply { isAccessible = true }.get(adapter) as List<*>)
                .filterIsInstance<ProductRecommendationSliderModel>()
            val adTag = { texts(sliders.getChildAt(0).findViewById<View>(R.id.composeView).composeRoot()) }
            // Only the first slider is marked as the ad; the others are passed on unchanged.
            adapter.setSliders(listOf(regular.first().copy(isAd = true)) + regular.drop(1))
            layOutOnAPhone(sliders.rootView)
            assertEquals(listOf("Sponsored"), awaitValue { adTag().takeIf { it.isNotEmpty() } })
            adapter.setSliders(regular)
            layOutOnAPhone(sliders.rootView)
            // Idling lets the recomposition of the rebound row finish, so a leftover ad tag would
            // still show in the next check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<String>(), adTag())
            // The product name is touched inside the sliders, and the next line waits until the
            // shown page title becomes that name.
            awaitValue { touch(sliders, "Küchenschürze") }
            awaitValue { main.findViewById<TextView>(R.id.tv_product_title)?.text?.toString()?.takeIf { it == "Küchenschürze" } }
        }
    }

    /** The page's size & fit row opens the size/fit page, a content row of text the contents page. */
    @Test
    fun sizeFitAndContentRowsOpenTheirPages() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            val (navController, fragment) = openProductPage(backend, 4001)
            // clickDestination returns where the controller went after the click.
            assertEquals(R.id.sizeFitFragment, clickDestination(fragment, navController, R.id.size_fit))
            // The size/fit model reaches its page as JSON under "sizeFitModelJson"; the assertion
            // message is the whole JSON, so a failure shows it.
            val sizeFit = navController.currentBackStackEntry!!.arguments!!.getString("sizeFitModelJson")!!
            assertTrue(sizeFit, sizeFit.contains("Passform: gut") && sizeFit.contains("\"goodFitRatings\":14"))

            val contents = fragment.requireView().findViewById<RecyclerView>(R.id.product_content)
            // A measure spec of 0 is UNSPECIFIED mode with size 0, so the list takes its natural
            // size before layout at 1080×1000 creates the rows.
            contents.measure(0, 0)
            contents.layout(0, 0, 1080, 1000)
            // findViewHolderForAdapterPosition gives null while row 0 is not laid out, which the
            // !! turns into a failure.
            contents.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.productContentFragment, navController.currentDestination?.id)
        }
    }

    /** A product with sizes opens the variant sheet from its button; the size chosen there goes into the cart. */
    @Test
    fun variantButtonOpensTheSheetWhoseChosenSizeGoesIntoTheCart() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            val (navController, fragment) = openProductPage(backend, 3003)
            assertEquals(R.id.variantFragment, clickDestination(fragment, navController, R.id.btn_action))

            // The recorder only records navigation, so the sheet is built by hand from the back
            // stack entry's arguments.
            val sheet = VariantFragment().apply { arguments = navController.currentBackStackEntry!!.arguments }
            sheet.show(fragment.parentFragmentManager, "variant")
            val chips = awaitSizeChips(sheet, 1080, 1920)
            assertEquals(listOf("S", "M", "L"), chips.map { it.text.toString() })
            // The second chip is "M", as the assertion above lists the chips.
            chips[1].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The cart button follows its model's enabled flag after it was bound.
            val cartButton = sheet.viewModelStore.keys().firstNotNullOf { sheet.viewModelStore[it] as? ProductVariantViewModel }.buttonLiveData.value!!
            // Turning the field off must disable the bound view once the main looper has run the
            // binding update.
            cartButton.isEnabled.set(false)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, sheet.requireView().findViewById<View>(R.id.variant_secondary_button).isEnabled)
            // The field is turned back on before the click below.
            cartButton.isEnabled.set(true)
            shadowOf(Looper.getMainLooper()).idle()
            sheet.requireView().findViewById<View>(R.id.variant_secondary_button).performClick()
            // Only the chosen size's line is in the cart.
            assertEquals(listOf("300032"), cartLines().map { it.first })
        }
    }

    /** On a tablet, upright and in landscape, the variant sheet binds its tablet layout and shows the product's sizes. */
    @Test
    @Config(qualifiers = "sw600dp-port")
    fun onATabletTheVariantSheetShowsTheSizes() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            val (navController, fragment) = openProductPage(backend, 3003)
            assertEquals(R.id.variantFragment, clickDestination(fragment, navController, R.id.btn_action))
            val arguments = navController.currentBackStackEntry!!.arguments
            // Each pair is an orientation qualifier and the simple class name of the binding
            // expected for it.
            for ((orientation, binding) in listOf("port" to "ProductDetailBinding", "land" to "ProductVariantBindingImpl")) {
                // "+port" or "+land" is added to the tablet qualifiers, and a new activity is
                // built afterwards so that its resources use them.
                RuntimeEnvironment.setQualifiers("+$orientation")
                val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
                val sheet = VariantFragment().apply { this.arguments = arguments }
                sheet.show(activity.supportFragmentManager, "variant")
                val chips = awaitSizeChips(sheet, 1600, 2560)
                // The first view carrying a data binding gives the sheet's root binding, and its
                // class name tells which layout was inflated.
                assertEquals(binding, views(sheet.requireView()).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) }.javaClass.simpleName)
                assertEquals(listOf("S", "M", "L"), chips.map { it.text.toString() })
            }
        }
    }

    /** Lays the shown variant sheet out at the given size until its size chips are there. */
    private fun awaitSizeChips(sheet: VariantFragment, width: Int, height: Int): List<Chip> = awaitValue {
        // Plain pixel counts used as measure specs mean UNSPECIFIED mode with that size, so the
        // sheet measures to its content.
        sheet.view?.let { it.measure(width, height); it.layout(0, 0, width, height) }
        // Null while there is no view or no chips yet, so the wait goes on.
        sheet.view?.let { views(it).filterIsInstance<Chip>() }?.takeIf { it.isNotEmpty() }
    }

    /** An age-restricted product asks the shopper's age; a yes closes the question for the rest of the run. */
    @Test
    fun ageRestrictedProductAsksTheAgeOnce() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            openProductPage(backend, 1004)
            // Idling lets the page show its age question.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            val question = dialog.window!!.decorView.composeRoot()
            // The message lists all texts found, so a failure shows what the dialog held.
            assertTrue(texts(question).toString(), texts(question).containsAll(listOf("18", "Bist du mindestens 18 Jahre alt?", "NEIN")))
            // The clickable node whose own subtree reads exactly "JA" is the yes answer.
            val yes = nodes(question).first { it.config.contains(SemanticsActions.OnClick) && texts(it) == listOf("JA") }
            yes.config[SemanticsActions.OnClick].action!!.invoke()
            val configManager = GlobalContext.get().get<ConfigManager>()
            // Polls up to 100 times with 20 ms sleeps, about 2 s, until the run-scoped flag is
            // set; once it is set, each pass does nothing.
            repeat(100) {
                if (!configManager.getConfig(Preference.AgeVerificationAlreadyShownThisRun())) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            assertTrue(configManager.getConfig(Preference.AgeVerificationAlreadyShownThisRun()))
            assertTrue(!dialog.isShowing)
        }
    }

    /** The remind-me entry sets an alarm for the day and time picked; its broadcast posts the notification that opens the product. */
    @Test
    fun remindMeSchedulesTheAlarmWhoseBroadcastPostsTheNotification() {
        val application = ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            // The device lets the app set exact alarms.
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            val (_, fragment) = openProductPage(backend, 3001)
            // The first clickable node in the reminder's composition is the remind-me entry.
            val remindMe = nodes(fragment.requireView().findViewById<View>(R.id.reminder_me_ad_wrapper).composeRoot())
                .first { it.config.contains(SemanticsActions.OnClick) }
            remindMe.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // The hint on how reminders work leads to the date picker.
            views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
                .single { it.text.toString() == "Pick a date" }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Tomorrow's date is picked, so the reminder lies in the future.
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // The positive button confirms the date, which leads on to the time picker.
                updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
                // With 10:30 picked, the alarm must fall at 10:30 on tomorrow's date.
                updateTime(10, 30)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            val alarmManager = shadowOf(application.getSystemService(AlarmManager::class.java))
            // Polls up to 250 times with 20 ms sleeps, about 5 s, until an alarm is scheduled.
            repeat(250) {
                if (alarmManager.peekNextScheduledAlarm() == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            val alarm = alarmManager.peekNextScheduledAlarm()!!
            // The trigger time is read in the local calendar; if tomorrow were day 101 of the
            // year, the expected list is [101, 10, 30].
            val remindAt = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            assertEquals(
                listOf(tomorrow[Calendar.DAY_OF_YEAR], 10, 30),
                listOf(remindAt[Calendar.DAY_OF_YEAR], remindAt[Calendar.HOUR_OF_DAY], remindAt[Calendar.MINUTE]),
            )

            // Firing delivers the alarm's pending broadcast, whose receiver posts the
            // notification.
            alarmManager.fireAlarm(alarm)
            shadowOf(Looper.getMainLooper()).idle()
            val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
            // The notification's content intent carries the product link with the page's product
            // id.
            assertEquals("example-app://?appFunction=product&productId=3001", shadowOf(notification.contentIntent).savedIntent.dataString)
        }
    }

    /** A tap on the page's image opens the media gallery, whose thumbnails are the product's pictures. */
    @Test
    fun imageTapOpensTheGalleryWithTheProductsImages() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            val (navController, fragment) = openProductPage(backend, 3001)
            // The first ViewPager inside the image slider receives the tap.
            val pager = views(fragment.requireView().findViewById(R.id.product_image_slider)).filterIsInstance<ViewPager>().first()
            val now = SystemClock.uptimeMillis()
            // A down and an up at the same point, 50 ms apart, make a tap.
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
            // Advancing the main looper's clock by one second also runs callbacks that the tap
            // handling posted with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(R.id.productDetailGalleryFragment, navController.currentDestination?.id)

            // The gallery is built by hand from the recorded arguments, since the recorder does
            // not create fragments.
            val gallery = ProductDetailGalleryFragment().apply { arguments = navController.currentBackStackEntry!!.arguments }
            fragment.parentFragmentManager.beginTransaction().add(android.R.id.content, gallery).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // The thumbnails are the list whose adapter is a ListAdapter.
            val thumbnails = views(gallery.requireView()).filterIsInstance<RecyclerView>().first { it.adapter is ListAdapter<*, *> }
            assertEquals(View.VISIBLE, thumbnails.visibility)
            // Only the last path segment of each medium URL is compared, so the host and the path
            // do not matter.
            val images = (thumbnails.adapter as ListAdapter<*, *>).currentList.map { (it as GalleryMediaItem).mediumUrl.substringAfterLast('/') }
            assertEquals(listOf("3001-1.png", "3001-2.png"), images)
        }
    }

    /** Where a click on the page's view [viewId] navigates. */
    private fun clickDestination(fragment: ProductDetailFragment, navController: NavHostController, viewId: Int): Int? {
        // The recording navigators change the controller's current destination without creating
        // any fragment.
        fragment.requireView().findViewById<View>(viewId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null only if the controller has no current destination.
        return navController.currentDestination?.id
    }

    /** The ERP numbers and quantities of the products in the cart the program selects, once it holds any. */
    private fun cartLines(): List<Pair<String, Int>> {
        // runBlocking waits for a cart state that holds at least one product; withTimeout throws
        // once 10 s pass without one.
        val cart = runBlocking {
            withTimeout(10_000) {
                // first suspends until an emission passes the check; idling the main looper inside
                // the check lets main-thread work go on between emissions.
                selectRepository().observeCart().first { state ->
                    shadowOf(Looper.getMainLooper()).idle()
                    state is CartState.Cart && state.items.any { it is ProductSection.Product }
                }
            }
        } as CartState.Cart
        // The quantity is read from each line's quantity handler as its initial count.
        return cart.items.filterIsInstance<ProductSection.Product>().map { it.erpNumber to it.cartQuantityHandler.getInitialCount() }
    }

    /** The stock button opens the stock map for the page's product, whose sizes the stock variant chooser lists. */
    @Test
    fun stockButtonOpensTheStockMapForThePagesProduct() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            val (navController, fragment) = openProductPage(backend, 3003)
            // The stock button must lead to the stock map, and the product it selected is read
            // from the shared use case.
            fragment.requireView().findViewById<View>(R.id.btn_view_stock).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.stockMapFragment, navController.currentDestination?.id)
            val selected = runBlocking { GlobalContext.get().get<SelectedProductUseCase>().getSelectedProduct().first() }
            // The selected product's number must match the page's product.
            assertEquals("300030", selected.lidlProductNumber)

            // The chooser is added by hand, since the recorder opens no screen.
            val chooser = StockVariantFragment()
            fragment.parentFragmentManager.beginTransaction().add(android.R.id.content, chooser).commitNow()
            val chips = awaitValue {
                // Lays out at 1080×1920 until the size chips appear; null until then.
                chooser.view?.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920); views(it).filterIsInstance<Chip>() }?.takeIf { it.isNotEmpty() }
            }
            assertEquals(listOf("S", "M", "L"), chips.map { it.text.toString() })
        }
    }

    /** The deal of the day shows its countdown banner and its energy label; a product with few left, its scarcity message. */
    @Test
    fun dealOfTheDayEnergyLabelAndScarcityMessageShow() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            val (_, deal) = openProductPage(backend, 3001)
            val banner = texts(deal.requireView().findViewById<View>(R.id.deal_of_the_day_compose).composeRoot())
            // The energy labels are plain views, so the view-based texts of app.testing is named
            // in full; the private texts below takes only semantics nodes.
            val energyLabels = app.testing.texts(deal.requireView().findViewById<View>(R.id.energy_labels))
            val noScarcity = texts(deal.requireView().findViewById<View>(R.id.scarcity_message_compose).composeRoot())
            // The banner must start with its heading and carry the countdown's hour, minute and
            // second units.
            assertTrue(banner.toString(), banner.first().startsWith("Next deal of the day!") && banner.containsAll(listOf("h", "min", "s")))
            assertEquals("B", energyLabels.last())
            assertEquals(emptyList<String>(), noScarcity)

            // A second page is opened in the same run, for a product with few left.
            val (_, fewLeft) = openProductPage(backend, 1003)
            val scarcity = texts(fewLeft.requireView().findViewById<View>(R.id.scarcity_message_compose).composeRoot())
            val noDeal = texts(fewLeft.requireView().findViewById<View>(R.id.deal_of_the_day_compose).composeRoot())
            assertEquals(listOf("Fast ausverkauft", "Nur noch 3 Stück verfügbar"), scarcity)
            assertEquals(emptyList<String>(), noDeal)

            // Scarcity given as a headline alone shows that headline.
            val page = fewLeft.productDetailViewModel.productDetailModel.value!!
            // With the text blank, the mapper builds a box model from the headline alone.
            val headlineOnly = page.copy(scarcityMessageBoxModel = GlobalContext.get().get<JalbeBexModelMapper>().createModel(page.slimProduct.copy(scarcityText = "")))
            val box = fewLeft.requireView().findViewById<ComposeView>(R.id.scarcity_message_compose)
            // setContent replaces the page's composition in that view with content built from the
            // altered model.
            box.setContent { ScarcityMessageContent(headlineOnly).Content() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Fast ausverkauft"), texts(box.composeRoot()))
        }
    }

    /** Opens the page of the productdetail deep link for [productId] on the program's graph and waits for its title. */
    private fun openProductPage(backend: BackendServer, productId: Long): Pair<NavHostController, ProductDetailFragment> {
        useCurrentChoreographerForCompose()
        ignoreFirebaseSessionsFailures()
        // Starting the main activity and awaiting its start sync sets up the program's
        // configuration before the page loads.
        startMainActivity()
        awaitStartSync()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The program's graph, whose screens are recorded instead of opened.
        val navController = recordingNavController(activity)
        // A null match means no destination takes the link, and the !! fails then.
        val match = navController.graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://productdetail?id=$productId")).build(),
        )!!
        assertEquals(R.id.product_destination, match.destination.id)
        val fragment = ProductDetailFragment().apply { arguments = match.matchingArgs }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val title = fragment.requireView().findViewById<TextView>(R.id.tv_product_title)
        // Polls up to 250 times with 20 ms sleeps, about 5 s, until the title has text; it returns
        // even if the title stays empty.
        repeat(250) {
            if (title.text.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        return navController to fragment
    }


    /**
     * Collects texts depth first, each node's own before its children's; a node "A" with children
     * "B" and "C" gives [A, B, C].
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

}
