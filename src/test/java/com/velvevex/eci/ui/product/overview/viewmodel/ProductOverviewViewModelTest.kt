package com.velvevex.eci.ui.product.overview.viewmodel

import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The category overview's view model, as the program's graph builds it, pages in the category's
 * products from the backend once the overview asks for its campaigns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ProductOverviewViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCategoryOverviewListsTheCategoryProducts() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            startMainActivity()
            val viewModel = GlobalContext.get().get<ProductOverviewViewModel>()
            // The fragment hands each paged list back to the view model, as its observer does.
            viewModel.pagingData.observeForever { viewModel.onPagingDataChanged(it) }

            viewModel.loadCampaigns(listOf(CampaignOverviewModel(id = "200")))

            val titles = awaitValue {
                viewModel.products.value?.filterIsInstance<ProductOverviewProductModel>()?.map { it.title }?.takeIf { it.isNotEmpty() }
            }
            assertEquals(listOf("Äpfel Elstar 1 kg", "Bananen 1 kg"), titles)
        }
    }
}
