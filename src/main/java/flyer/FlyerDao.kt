/*
 * Room access for flyer themes, flyers, pages and page products: generated methods read, observe,
 * update and delete rows, while the concrete helpers at the end turn remote models into entities
 * and save them. Each save helper first looks the row up by id, then updates it if found or
 * inserts it if not. saveThemeLanguageSet returns the theme id that saveFlyerFromRemote takes as
 * flyerThemeId, and the theme must be saved first because Flyer rows carry a foreign key to
 * FlyerTheme. An existing flyer is refreshed through updateFlyerDetails, so its local download
 * fields survive a remote refresh.
 */
package flyer

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.velvevex.mobile.model.remote.flyer.Flyer
import com.velvevex.mobile.model.remote.flyer.FlyerContainerLanguageSet
import com.velvevex.mobile.model.remote.flyer.FlyerDisplayType

@Dao
abstract class FlyerDao {

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertThemeGetId(flyerThemeEntity: FlyerThemeEntity): Int

    /**
     * REPLACE settles a clash on id or on the unique title/subTitle/countryCode index by deleting
     * the old row first, and the cascading foreign key from Flyer takes that theme's flyers with
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTheme(flyerThemeEntity: FlyerThemeEntity)

    /**
     * Returns the SQLite row id; REPLACE on an existing id deletes and reinserts the row, which
     * cascades to its pages and page products and resets local state, so saveFlyer only calls this
     * for new ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFlyer(flyerEntity: FlyerEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPageProduct(flyerPageProductEntity: FlyerPageProductEntity): Long

    /**
     * A REPLACE on an existing page id deletes the old page first, and with it any
     * FlyerPageProduct rows that point to it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFlyerPage(flyerPageEntity: FlyerPageEntity): Long

    @Transaction
    @Query("SELECT * FROM FlyerTheme WHERE id = :id")
    abstract fun getThemeById(id: Int): FlyerThemeEntity?

    @Transaction
    @Query("SELECT * FROM FlyerTheme WHERE id = :flyerThemeId")
    abstract fun getThemeWithFlyers(flyerThemeId: Int): FlyerThemeWithFlyers?

    @Transaction
    @Query("SELECT * FROM FlyerTheme ORDER BY position ASC")
    abstract fun observeThemesWithFlyers(): LiveData<MutableList<FlyerThemeWithFlyers>>

    @Transaction
    @Query("SELECT * FROM FlyerTheme ORDER BY position ASC")
    abstract fun getThemesWithFlyers(): List<FlyerThemeWithFlyers>

    @Transaction
    @Query("SELECT * FROM FlyerPage WHERE id = :id")
    abstract fun getPageById(id: String): FlyerPageEntity?

    @Transaction
    @Query("SELECT * FROM FlyerPageProduct WHERE productId = :productId")
    abstract fun getPageProductsByProductId(productId: Long): MutableList<FlyerPageProductEntity>

    /**
     * Used by hasProduct; null means no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM FlyerPageProduct WHERE id = :id")
    abstract fun getPageProductById(id: Long): FlyerPageProductEntity?

    @Transaction
    @Query("SELECT * FROM FlyerPageProduct WHERE flyerId = :flyerId")
    abstract fun getPageProductsForFlyer(flyerId: String): MutableList<FlyerPageProductEntity>

    /**
     * id is the non-null primary key, so this counts every Flyer row.
     */
    @Query("SELECT COUNT(id) FROM Flyer")
    abstract fun countFlyers(): Int

    /**
     * Used by hasFlyer; returns null when no flyer has this id.
     */
    @Transaction
    @Query("SELECT * FROM Flyer WHERE id = :id")
    abstract fun getFlyerById(id: String): FlyerEntity?

    @Transaction
    @Query("SELECT * FROM Flyer WHERE id = :flyerId")
    abstract fun getFlyerWithPages(flyerId: String): FlyerWithPages?

    @Transaction
    @Query("SELECT checksum FROM Flyer WHERE id = :flyerId")
    abstract fun getFlyerChecksum(flyerId: String): String?

    @Transaction
    @Query("SELECT * FROM Flyer WHERE id = :id")
    abstract fun observeFlyer(id: String): LiveData<FlyerEntity?>

    /**
     * Writes every column, including state, isDownloaded and downloadProgress, unlike updateFlyer;
     * returns 0 when the id is not in the table.
     */
    @Update
    abstract fun updateFlyerEntity(flyerEntity: FlyerEntity): Int

    @Query("UPDATE Flyer SET state = :state WHERE id = :flyerId")
    abstract fun updateFlyerState(flyerId: String, state: DownloadState)

    @Query("UPDATE Flyer SET isDownloaded = :isDownloaded WHERE id = :flyerId")
    abstract fun updateFlyerDownloaded(flyerId: String, isDownloaded: Boolean)

    @Query("UPDATE Flyer SET themeId = :themeId, title = :title, imageUrl = :imageUrl, externalUrl = :externalUrl, fileSize = :fileSize, countryCode = :countryCode, checksum = :checksum, nrOfOrder = :nrOfOrder WHERE id = :id")
    abstract fun updateFlyerDetails(
        id: String, themeId: Int, title: String, imageUrl: String, externalUrl: String, fileSize: Long, countryCode: String, checksum: String, nrOfOrder: Int): Int

    /**
     * Same statement as updateFlyerDownloaded, but returns the number of rows changed, 0 for an
     * unknown id.
     */
    @Query("UPDATE Flyer SET isDownloaded = :isDownloaded WHERE id = :id")
    abstract fun updateIsDownloaded(id: String, isDownloaded: Boolean): Int

    @Query("UPDATE Flyer SET downloadProgress = :downloadProgress WHERE id = :id")
    abstract fun updateDownloadProgress(id: String, downloadProgress: Int): Int

    /**
     * Removing a flyer also removes its FlyerPage and FlyerPageProduct rows through the cascading
     * foreign keys.
     */
    @Query("DELETE FROM Flyer WHERE id = :id")
    abstract fun deleteFlyer(id: String): Int

    /**
     * Cascades to the theme's Flyer rows and from there to their pages and page products.
     */
    @Query("DELETE FROM FlyerTheme WHERE id = :id")
    abstract fun deleteTheme(id: Int): Int

    /**
     * Page products whose flyerPageId points at these pages are deleted with them by cascade; the
     * Flyer row itself stays.
     */
    @Query("DELETE FROM FlyerPage WHERE flyerId = :flyerId")
    abstract fun deletePages(flyerId: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateTheme(flyerThemeEntity: FlyerThemeEntity)


    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateFlyerPageProduct(flyerPageProductEntity: FlyerPageProductEntity)

    /**
     * No ORDER BY, so pages come back in whatever order SQLite returns; getPagesForFlyer sorts by
     * page number.
     */
    @Transaction
    @Query("SELECT * FROM FlyerPage WHERE flyerId = :flyerId")
    abstract fun getFlyerPages(flyerId: String): List<FlyerPageEntity>

    @Transaction
    @Query("SELECT * FROM FlyerPage WHERE flyerId = :flyerId ORDER BY page ASC")
    abstract fun getPagesForFlyer(flyerId: String): List<FlyerPageEntity>

    @Query("SELECT COUNT(id) FROM FlyerPage WHERE flyerId = :flyerId")
    abstract fun countPages(flyerId: String): Int

    @Transaction
    @Query("SELECT * FROM Flyer")
    abstract fun getAllFlyers(): List<FlyerEntity>


    @Transaction
    @Query("SELECT * FROM Flyer")
    abstract fun getAllFlyersWithPages(): List<FlyerWithPages>?

    @Transaction
    @Query("SELECT * FROM Flyer")
    abstract fun getFlyersWithPages(): List<FlyerWithPages>?


    fun updateFlyer(flyerEntity: FlyerEntity): Int {
        // Touches only the remote-sourced columns. state, isDownloaded and downloadProgress keep
        // their local values.
        return updateFlyerDetails(
            flyerEntity.id,
            flyerEntity.themeId,
            flyerEntity.title,
            flyerEntity.imageUrl,
            flyerEntity.externalUrl,
            flyerEntity.fileSize,
            flyerEntity.countryCode,
            flyerEntity.checksum,
            flyerEntity.nrOfOrder
        )
    }

    /**
     * Updating instead of inserting keeps the existing row, so its local download fields survive
     * and its pages are not cascaded away by a REPLACE.
     */
    private fun saveFlyer(flyerEntity: FlyerEntity) {
        if (hasFlyer(flyerEntity.id)) {
            updateFlyer(flyerEntity)
        } else {
            insertFlyer(flyerEntity)
        }
    }

    fun saveFlyerPageProduct(flyerPageProductEntity: FlyerPageProductEntity) {
        if (hasProduct(flyerPageProductEntity.id)) {
            updateFlyerPageProduct(flyerPageProductEntity)
        } else {
            insertPageProduct(flyerPageProductEntity)
        }
    }

    /**
     * Updating in place keeps the theme row, so the flyers tied to it by foreign key are not
     * cascaded away.
     */
    private fun saveTheme(flyerThemeEntity: FlyerThemeEntity) {
        if (hasTheme(flyerThemeEntity.id)) {
            updateTheme(flyerThemeEntity)
        } else {
            insertTheme(flyerThemeEntity)
        }
    }

    /**
     * Loads the whole row and tests it for null; unlike hasProduct and hasTheme it is public.
     */
    fun hasFlyer(flyerId: String): Boolean {
        return getFlyerById(flyerId) != null;
    }

    private fun hasProduct(productId: Long): Boolean {
        return getPageProductById(productId) != null;
    }

    private fun hasTheme(themeId: Int): Boolean {
        return getThemeById(themeId) != null;
    }


    fun saveThemeLanguageSet(
        flyerContainerLanguageSet: FlyerContainerLanguageSet,
        position: Int,
        countryCode: String
    ): Int {
        // Equal title, subtitle and country always give the same id, so a repeat save finds and
        // updates the existing row; for example title "A", subtitle "B", country "C" join to
        // "A_B_C", whose String.hashCode is 62925448.
        val themeId =
            ("${flyerContainerLanguageSet.title}_${flyerContainerLanguageSet.subtitle}_${countryCode}").hashCode()
        saveTheme(
            FlyerThemeEntity(
                themeId,
                flyerContainerLanguageSet.title,
                flyerContainerLanguageSet.subtitle,
                position,
                countryCode
            )
        )
        return themeId
    }

    fun saveFlyerFromRemote(
        flyerThemeId: Int,
        flyer: Flyer,
        countryCode: String,
        nrOfOrder: Int
    ) {
        // Inside this initializer flyer still means the Flyer parameter; the new local shadows it
        // only from the next statement on. The trailing false, READY_TO_DOWNLOAD and 0 only reach
        // the table for a new flyer, since updateFlyer ignores them.
        val flyer = FlyerEntity(
            flyer.flyerId,
            flyerThemeId,
            flyer.flyerLanguageSet.title,
            flyer.imageUrl,
            if (flyer.displayType === FlyerDisplayType.EXTERNAL_BROWSER) flyer.url else "",
            flyer.sizeInBytes.toLong(),
            countryCode,
            flyer.contentChecksum,
            false,
            DownloadState.READY_TO_DOWNLOAD,
            0,
            nrOfOrder
        )
        saveFlyer(flyer)
    }
}
