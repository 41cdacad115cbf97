/*
 * Static helper that hands a product list to the RecyclerView's adapter. Null data, or an adapter
 * that is not a ProductListAdapter, is ignored.
 */
package recyclerbinding

import androidx.recyclerview.widget.RecyclerView
import app.lastseen2.LastSeenProductModel
import app.products.adapter.ProductListAdapter

object AdapterDataUpdater {

    @JvmStatic
    fun setData(
        recyclerView: RecyclerView,
        data: List<LastSeenProductModel>?
    ) {
        if (data != null) {
            val adapter: ProductListAdapter? = recyclerView.adapter as? ProductListAdapter
            adapter?.submitProducts(data)
        }
    }

}
