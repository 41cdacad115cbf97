package app.stockmap.viewmodel

import androidx.lifecycle.a0_2
import app.stockmap.state.StoreMapState

class StoreMapViewModel : a0_2() {
    /**
     * This stays null until a caller assigns it, so readers must handle the unset case.
     */
    var storeMapState: StoreMapState? = null
}
