/*
 * Room result that pairs a theme row with every Flyer whose themeId equals that theme's id.
 */
package flyer

import androidx.room.Embedded
import androidx.room.Relation

class FlyerThemeWithFlyers {
    @Embedded
    lateinit var category: FlyerThemeEntity

    @Relation(
        parentColumn = "id",
        entityColumn = "themeId"
    )
    var flyers: List<FlyerEntity> = arrayListOf()
}
