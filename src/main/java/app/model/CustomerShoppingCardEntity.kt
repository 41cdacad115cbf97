/*
 * Room row with a customer's name, tax number and split street address for one country, keyed by
 * an id Room generates on insert.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field except countryCode has a default, so a row can be built from countryCode alone.
 */
@Entity
data class CustomerShoppingCardEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val countryCode: String,
    var isPrivateCustomer: Boolean = false,
    var name: String = "",
    var taxNumber: String = "",
    var zip: String = "",
    var town: String = "",
    var street: String = "",
    var streetType: String = "",
    var streetNumber: String = "",
    val prefix: String = "LDLHU_CU",
    val customerId: String = "",
    val furtherFlag: String = ""
)
