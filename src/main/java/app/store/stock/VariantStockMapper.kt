/*
 * Builds the view models for variant stock display. toStockStyle maps a stock detail's
 * StockIndicator to a FenteRoSignet, and createStockItem wraps a detail and its click callbacks in
 * a FenteRoModel. buildVariantState turns a StoreStockResult into the next VariantUiState,
 * fetching the gallery from GetVariantGallery on each call. Only a Success result carries stock
 * detail; other results get an empty signet or replace the content state.
 */
package app.store.stock

import resources.Drawables
import resources.Strings

import app.product.model2.StockIndicator
import app.product.model2.FenteRoModel
import app.product.model2.FenteRoSignet
import app.product.model2.StoreStockDetail
import app.product.model2.StoreStockResult
import app.product.variant2.GetVariantGallery

import com.velvevex.mobile.store.availability.presentation.fragments.variant.ProductState
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState

class VariantStockMapper(
    private val getVariantGallery: GetVariantGallery
) {

    /**
     * Same three-part table as BulkStockMapper.getStockStyle: the signet drawable, the in-selected
     * drawable or -1 for the three non-stock indicators, and the label string.
     */
    private fun toStockStyle(storeStockDetail: StoreStockDetail): FenteRoSignet {
        return FenteRoSignet(
            when (storeStockDetail.stockIndicator) {
                StockIndicator.SOLD_OUT -> Drawables.store_availability_signet_sold_out
                StockIndicator.LOW -> Drawables.store_availability_signet_low_stock
                StockIndicator.AVAILABLE -> Drawables.store_availability_signet_available
                StockIndicator.LIVE_STOCK_UNAVAILABLE -> Drawables.store_availability_signet_not_in_selected_store
                StockIndicator.NOT_IN_SELECTED_STORE -> Drawables.store_availability_signet_not_in_selected_store
                StockIndicator.UNKNOWN -> Drawables.store_availability_signet_not_in_selected_store
            },

            when (storeStockDetail.stockIndicator) {
                StockIndicator.SOLD_OUT -> Drawables.store_availability_sold_out_in_selected
                StockIndicator.LOW -> Drawables.store_availability_low_in_selected
                StockIndicator.AVAILABLE -> Drawables.store_availability_available_in_selected
                StockIndicator.LIVE_STOCK_UNAVAILABLE -> -1
                StockIndicator.NOT_IN_SELECTED_STORE -> -1
                StockIndicator.UNKNOWN -> -1
            },

            when (storeStockDetail.stockIndicator) {
                StockIndicator.SOLD_OUT -> Strings.store_availability_sold_out
                StockIndicator.LOW -> Strings.store_availability_low_stock
                StockIndicator.AVAILABLE -> Strings.store_availability_available
                StockIndicator.LIVE_STOCK_UNAVAILABLE -> Strings.store_availability_live_stock_unavailable
                StockIndicator.NOT_IN_SELECTED_STORE -> Strings.store_availability_not_in_selected_store
                StockIndicator.UNKNOWN -> Strings.store_availability_unknown
            }
        )
    }

    /**
     * Only onLinkClicked is required; the variant and info callbacks default to no-op lambdas, so
     * callers without those actions can leave them out.
     */
    fun createStockItem(
        storeStockDetail: StoreStockDetail,
        onLinkClicked: () -> Unit,
        onVariantClicked: () -> Unit = {},
        onInfoClicked: () -> Unit = {}
    ): FenteRoModel {
        return FenteRoModel(
            street = storeStockDetail.street,
            address = storeStockDetail.address,
            distance = storeStockDetail.distance,
            stock = storeStockDetail.stock,
            onVariantClicked = onVariantClicked,
            onLinkClicked = onLinkClicked,
            onInfoClicked = onInfoClicked,
            isVariant = storeStockDetail.isVariant,
            signetModel = toStockStyle(storeStockDetail)
        )
    }

    private fun mapDetailResult(
        stockDetailResult: StoreStockResult
    ): FenteRoSignet {
        // Non-success results have no StoreStockDetail, so they get a FenteRoSignet built from its
        // defaults.
        return if (stockDetailResult is StoreStockResult.Success) {
            toStockStyle(stockDetailResult.storeStockDetail)
        } else {
            FenteRoSignet()
        }
    }

    fun buildVariantState(
        detailResult: StoreStockResult,
        viewState: VariantUiState.Content,
        selectedVariantEan: String,
        selectedVariantErp: String
    ): VariantUiState {
        // The gallery and signet are computed before branching, so this work happens even for
        // Error and Loading, whose results discard them.
        val gallery = getVariantGallery.getGallery(viewState)
        val signetModel = mapDetailResult(detailResult)
        // The selected variant is rebuilt on each call from the EAN and ERP passed in, not taken
        // from viewState.
        val selectedVariant = ProductState.Product(
            ean = selectedVariantEan,
            erp = selectedVariantErp,
            signetModel = signetModel
        )

        // Idle keeps the content but hides stock, and its selected variant carries the default
        // signet. Success shows stock and also copies the variant's signet to the state level.
        // Error and Loading replace the whole content state with their bare states.
        return when (detailResult) {
            StoreStockResult.Idle -> {
                viewState.copy(
                    gallery = gallery,
                    selectedVariant = selectedVariant,
                    showStock = false
                )
            }

            is StoreStockResult.Success -> {
                viewState.copy(
                    gallery = gallery,
                    selectedVariant = selectedVariant,
                    showStock = true,
                    signetModel = selectedVariant.signetModel
                )
            }

            is StoreStockResult.Error -> VariantUiState.Error
            StoreStockResult.Loading -> VariantUiState.Loading
        }
    }
}
