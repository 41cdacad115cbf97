/*
 * Holds a store's id, street, address, geographic location and position id as plain values.
 */
package app.store

import com.velvevex.mobile.store.data.remote.map.model.GeoLocation

data class UserStore(val storeId: String,
                     val street: String,
                     val address: String,
                     val geoLocation: GeoLocation,
                     val positionId: String){

}
