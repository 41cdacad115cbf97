/*
 * Maps three stores through one BulkStockMapper. The first is the user's own, selected store with
 * a low stock answer. The second is a selected store with zero stock while the only-available
 * filter is on. The third is a store with no stock answer while the filter is off. The last three
 * arguments of toBulkStockModel are my store's id, the selected store's id and the filter flag.
 */
package app.store.stock

import app.product.model2.StockIndicator
import app.store.DistanceStoreToUser
import app.store.StoreDetailCharacteristics
import app.store.StoreInfo
import com.velvevex.mobile.app.R
import com.velvevex.mobile.model.remote.Store
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductStockResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bulk stock answer of each store becomes its map marker: stock level, my/selected store, the "only available" filter. */
@RunWith(RobolectricTestRunner::class)
class BulkStockMapperTest {

    private val mapper = BulkStockMapper(StockIndicatorMapper())

    /**
     * All stores share the same address and coordinates; only the id and the Store's storeId
     * change.
     */
    private fun store(id: String) = StoreInfo(
        id, "Hauptstraße 12", "10178 Berlin Mitte", false, "", DistanceStoreToUser(),
        52.5217, 13.4148, "", StoreDetailCharacteristics(), Store(storeId = id)
    )

    /**
     * Takes the live stock count and the indicator. For example, 3.0 with 1.0 gives LOW below, and
     * 0.0 with 0.0 gives the unavailable marker.
     */
    private fun stock(id: String, liveStock: Double, indicator: Double) =
        BulkProductStockResult(liveStock, "", true, id, "100001", indicator)

    @Test
    fun eachStoreGetsTheMarkerOfItsStockAndRole() {
        val mine = mapper.toBulkStockModel(store("DE-101"), stock("DE-101", 3.0, 1.0), "DE-101", "DE-101", true)
        assertEquals(StockIndicator.LOW, mine.stockIndicator)
        assertEquals(R.drawable.marker_stock_low_my_store_selected, mine.markerResource)
        assertEquals(R.drawable.store_availability_signet_low_stock, mine.signet.signetBackground)
        assertTrue(mine.isVisible)

        val soldOut = mapper.toBulkStockModel(store("DE-102"), stock("DE-102", 0.0, 0.0), "DE-101", "DE-102", true)
        assertEquals(R.drawable.marker_stock_unavailable_selected, soldOut.markerResource)
        // With the filter on and no stock, the store is hidden even though it is the selected one.
        assertFalse(soldOut.isVisible)

        // A null answer with the filter off gives LIVE_STOCK_UNAVAILABLE, the default marker, and
        // a visible store.
        val unanswered = mapper.toBulkStockModel(store("DE-103"), null, "DE-101", "", false)
        assertEquals(StockIndicator.LIVE_STOCK_UNAVAILABLE, unanswered.stockIndicator)
        assertEquals(R.drawable.marker_store_default, unanswered.markerResource)
        assertTrue(unanswered.isVisible)
    }
}
