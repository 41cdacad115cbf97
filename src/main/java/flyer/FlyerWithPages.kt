/*
 * Room result that pairs one Flyer row with all FlyerPage rows whose flyerId matches it.
 */
package flyer

import androidx.room.Embedded
import androidx.room.Relation

class FlyerWithPages {
    @Embedded
    lateinit var flyer: FlyerEntity

    @Relation(
        parentColumn = "id",
        entityColumn = "flyerId"
    )
    var pages: List<FlyerPageEntity> = arrayListOf()
}
