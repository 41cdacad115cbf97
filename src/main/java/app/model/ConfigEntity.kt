/*
 * Room row holding one string config value, keyed by the countryCode and id pair.
 */
package app.model

import androidx.room.Entity

@Entity(primaryKeys = ["countryCode", "id"])
data class ConfigEntity(
    val countryCode: String,
    val id: String,
    var value: String,
) {

    companion object DEFAULT
}
