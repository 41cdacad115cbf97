/*
 * Holds a mutable StoreMapState that starts as null and any caller may replace.
 */
package app.stockmap.viewmodel

import androidx.lifecycle.ViewModel
import app.stockmap.state.StoreMapState

class StoreMapViewModel : ViewModel() {
    var storeMapState: StoreMapState? = null
}
