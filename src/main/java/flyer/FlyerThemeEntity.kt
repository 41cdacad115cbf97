/*
 * Holds a theme that groups flyers; the unique index allows one row per title, subTitle and
 * countryCode, and position orders themes in DAO queries.
 */
package flyer

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "FlyerTheme",
    indices = [Index(value = ["title", "subTitle", "countryCode"], unique = true)])
data class FlyerThemeEntity(
    @PrimaryKey
    var id: Int,
    val title: String,
    val subTitle: String,
    val position: Int,
    val countryCode: String
)
