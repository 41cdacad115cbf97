/*
 * Checks the overview's special rows, each test through withOverview. withOverview starts the
 * local backend server and the main activity for a country and language, opens a
 * ProductOverviewDeepLink and waits for the ProductOverviewFragment and for more than one row. It
 * then lays the list out and passes the activity and the list to the check. Rows are found by
 * adapter position and holder type, so every check depends on the row order that the backend's
 * categories produce. Anything that loads or lays out later is waited for through awaitValue, and
 * layOut is called again inside some waits so that newly arrived rows get views.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CouponBinding
import app.databinding.GridTeaserBinding
import app.databinding.HeaderTeaserBinding
import app.productoverview.sponsored.CampaignTeaserViewHolder
import app.productoverview.sponsored.CouponViewHolder
import app.productoverview.sponsored.EmotionalTeaserViewHolder
import app.productoverview.sponsored.GridTeaserViewHolder
import app.productoverview.sponsored.HeaderTeaserViewHolder
import app.productoverview.sponsored.ProductOverviewProductViewHolder
import app.productoverview.sponsored.SectionTitleViewHolder
import app.testing.clickParent
import app.testing.composeRoot
import app.testing.DeviceWebSettings
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.nodes
import app.testing.startMainActivity
import app.testing.text
import app.testing.texts
import app.testing.useCurrentChoreographerForCompose
import appsupport.JsonParser
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The overview's rows besides the small product card, from the categories of the backend
 * stand-in that carry them: an image teaser (Dairy), big cards and a grid teaser (Household), and
 * a header teaser (Electronics) heading its category on a page of several categories, and
 * Electronics' section title, coupon and the anchor bar that leads to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class, shadows = [DeviceWebSettings::class], instrumentedPackages = ["androidx.webkit"])
class ProductOverviewRowsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCategoryTeaserOpensItsProduct() = withOverview(ProductOverviewDeepLink(campaignId = "100")) { main, rows ->
        val teaser = awaitValue { rows.findViewHolderForAdapterPosition(0) as? EmotionalTeaserViewHolder }
        teaser.itemView.performClick()
        // The teaser leads to the shop URL of product 1001, which the resolver opens as its page.
        awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.product_destination } }
    }

    @Test
    fun aBigCardCategoryShowsItsProductsOnBigCards() = withOverview(ProductOverviewDeepLink(campaignId = "300")) { _, rows ->
        val cards = awaitValue { layOut(rows); (0..2).map { rows.findViewHolderForAdapterPosition(it) }.takeIf { it.all { holder -> holder != null } } }
        // Each of the first three rows must use the big card holder rather than the small product
        // card.
        assertTrue(cards.all { it is ProductOverviewProductViewHolder.ProductBigViewHolder })
        assertTrue(texts(rows).containsAll(listOf("Standmixer 1000 W", "Pfannenset 3-teilig", "Küchenschürze")))
    }

    @Test
    fun aGridTeaserButtonOpensItsCategory() = withOverview(ProductOverviewDeepLink(campaignId = "300")) { main, rows ->
        val teaser = awaitValue { rows.findViewHolderForAdapterPosition(3) as? GridTeaserViewHolder }
        assertTrue(texts(teaser.itemView).containsAll(listOf("Technik für die Küche", "Kopfhörer und Ladegeräte", "Zur Technik")))
        DataBindingUtil.getBinding<GridTeaserBinding>(teaser.itemView)!!.tvButton.performClick()
        // The button leads to the Electronics category, opened as a new overview of its products.
        val next = awaitValue { overview(main)?.takeIf { it.requireArguments().getString("campaignId") != "300" } }
        val nextRows = next.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
        // The new list is laid out in every round, because its rows arrive only after it loads.
        awaitValue { layOut(nextRows); texts(nextRows).takeIf { it.contains("Bluetooth Kopfhörer") } }
    }

    @Test
    fun aHeaderTeaserHeadsItsCategoryOnAPageOfCategories() {
        // A page of categories is passed as JSON of CampaignOverviewModel ids instead of a single
        // campaignId: 200 first, then 400.
        val json = JsonParser.toJson(listOf(CampaignOverviewModel(id = "200"), CampaignOverviewModel(id = "400")))
        withOverview(ProductOverviewDeepLink(campaignOverviewModelsJson = json)) { _, rows ->
            // Fruit & vegetables' two products, then Electronics under its header teaser.
            val header = awaitValue { layOut(rows); rows.findViewHolderForAdapterPosition(2) as? HeaderTeaserViewHolder }
            val binding = DataBindingUtil.getBinding<HeaderTeaserBinding>(header.itemView)!!
            // The header shows the category's colour behind its image.
            assertEquals(0xffe3f2fd.toInt(), (binding.placeholderFrame.background as ColorDrawable).color)
            assertEquals(View.VISIBLE, binding.teaserImage.visibility)
            // Waits until one of Electronics' products has been laid out below the header.
            awaitValue { layOut(rows); texts(rows).takeIf { it.contains("Bluetooth Kopfhörer") } }
        }
    }

    @Test
    fun anAnchorLinkLeadsToTheCouponWhoseButtonOpensTheVouchers() {
        withOverview(ProductOverviewDeepLink(campaignId = "400")) { main, rows ->
            // Electronics' section title above its products, its coupon below them, out of sight
            // in a list of 100 px.
            val title = awaitValue { rows.findViewHolderForAdapterPosition(0) as? SectionTitleViewHolder }
            assertEquals(listOf("Kopfhörer und Ladegeräte"), texts(title.itemView))
            // The wait below checks both that the new height has taken effect and that position 4
            // has no holder, so a coupon holder there later can only come from the anchor's
            // scroll.
            rows.updateLayoutParams { height = 100 }
            awaitValue { rows.takeIf { it.height == 100 && it.findViewHolderForAdapterPosition(4) == null } }
            val link = awaitValue {
                // The anchor bar is composed inside compose_anchor_view. Reading its nodes can
                // fail before the composition exists, so a failure becomes null and the wait tries
                // again.
                runCatching { nodes(main.findViewById<View>(R.id.compose_anchor_view).composeRoot()) }.getOrNull()
                    ?.firstOrNull { it.text() == "Gutschein" }
            }
            link.clickParent()
            // The list moved down to the coupon's anchor: the coupon shows, the section title is gone.
            val coupon = awaitValue { rows.findViewHolderForAdapterPosition(4) as? CouponViewHolder }
            assertNull(rows.findViewHolderForAdapterPosition(0))
            assertTrue(texts(coupon.itemView).containsAll(listOf("5 € Rabatt ab 20 € Einkaufswert", "SAVE5")))
            // The redeem button leads to the voucher destination.
            DataBindingUtil.getBinding<CouponBinding>(coupon.itemView)!!.tvRedeemButton.performClick()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.voucherFragment } }
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun onALandscapeTabletTheCouponsImageIsItsPrimaryImage() = withOverview(ProductOverviewDeepLink(campaignId = "400")) { _, rows ->
        val coupon = awaitValue { layOut(rows); rows.findViewHolderForAdapterPosition(4) as? CouponViewHolder }
        val binding = DataBindingUtil.getBinding<CouponBinding>(coupon.itemView)!!
        assertEquals(R.id.primaryImage, binding.image.id)
        assertEquals(R.id.secondaryImage, binding.imageSecond.id)
    }

    @Test
    fun inSpainAPageOfCategoriesIntroducesTheNextCategoryWithItsTeaser() {
        // Category 300 is given a short title and a subtitle here, and both are expected back in
        // its teaser, subtitle first, in the order texts reads them.
        val json = JsonParser.toJson(listOf(CampaignOverviewModel(id = "200"), CampaignOverviewModel(id = "300", shortTitle = "Hogar", subTitle = "Todo para la cocina")))
        // ES and es replace the default DE and de for this run.
        withOverview(ProductOverviewDeepLink(campaignOverviewModelsJson = json), countryCode = "ES", languageCode = "es") { _, rows ->
            // Fruit & vegetables' two products, then Household's (empty) header row and its teaser.
            val teaser = awaitValue { layOut(rows); rows.findViewHolderForAdapterPosition(3) as? CampaignTeaserViewHolder }
            assertEquals(listOf("Todo para la cocina", "Hogar"), texts(teaser.itemView))
        }
    }

    /**
     * Returns the newest overview fragment, or null while there is none. Opening another category
     * adds a fragment after the first, so lastOrNull picks the later one.
     */
    private fun overview(main: MainActivity) =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ProductOverviewFragment>().lastOrNull()

    /**
     * Measures and lays the list out at 1080 × 4000 px, tall enough that holders exist for more
     * than the first few positions.
     */
    private fun layOut(rows: RecyclerView) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
    }

    /**
     * check returns Any?, so test bodies that end in awaitValue or in an assertion can be passed
     * as expression lambdas.
     */
    private fun withOverview(link: ProductOverviewDeepLink, countryCode: String = "DE", languageCode: String = "de", check: (MainActivity, RecyclerView) -> Any?) {
        // A category with anchor links shows its anchor bar in Compose.
        useCurrentChoreographerForCompose()
        ignoreFirebaseSessionsFailures()
        // The server is closed when the block ends, including when the check throws.
        BackendServer.start(8765).use {
            val main = startMainActivity(countryCode = countryCode, languageCode = languageCode)
            // Waits for a current destination before the link is opened.
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(link.createDeepLink())
            val fragment = awaitValue { overview(main) }
            val rows = fragment.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
            // More than one row shows that the category's content has arrived; the exact count
            // differs from category to category.
            awaitValue { rows.adapter?.takeIf { it.itemCount > 1 } }
            // One layout pass before the check, so the first positions already have holders.
            layOut(rows)
            check(main, rows)
        }
    }
}
