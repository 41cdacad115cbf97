/*
 * Holds the list of stores read from the JSON field named Store.
 */
package app.store.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.Store

data class Stores2(
    @JsonProperty("Store")
    val stores: List<Store>
) {
    override fun toString(): String = "Stores(stores=$stores)"
}
