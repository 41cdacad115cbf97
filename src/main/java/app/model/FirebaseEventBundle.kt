/*
 * Room query result pairing one event row with every param row whose eventId equals that event's
 * id.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Relation

class FirebaseEventBundle {
    @Embedded
    lateinit var event: FirebaseEventEntity

    @Relation(
            parentColumn = "id",
            entityColumn = "eventId"
    )
    var params: List<FirebaseParamEntity> = listOf()
}
