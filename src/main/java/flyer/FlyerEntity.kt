/*
 * Holds one Flyer table row: fields filled from the remote flyer plus the locally kept
 * isDownloaded, state and downloadProgress. themeId must match an existing FlyerTheme id, is
 * indexed for that lookup, and deleting the theme deletes the flyer. state is stored through
 * DownloadStateConverter as its ordinal.
 */
package flyer

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(
    tableName = "Flyer",
    foreignKeys = arrayOf(
        ForeignKey(
            entity = FlyerThemeEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("themeId"),
            onDelete = ForeignKey.CASCADE
        )
    ),
    indices = arrayOf(
        Index("themeId")
    )
)
data class FlyerEntity(
    @PrimaryKey
    val id: String,
    val themeId: Int,
    val title: String,
    val imageUrl: String,
    val externalUrl: String,
    val fileSize: Long,
    val countryCode: String,
    val checksum: String,
    var isDownloaded: Boolean,
    @TypeConverters(DownloadStateConverter::class) var state: DownloadState,
    var downloadProgress: Int = 0,
    var nrOfOrder: Int = 0
)
