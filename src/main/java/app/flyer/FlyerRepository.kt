/*
 * Keeps the local flyer catalogue in step with the backend and drives the download of page images.
 * A fetched root container flows through `saveRootContainer`, `saveFlyerTheme` and `saveFlyers`
 * into the DAO, with list positions stored as sort order. SQLite constraint and disk-full errors
 * are reported to analytics and swallowed, so one bad row does not stop the rest. `loadPageBitmap`
 * registers each Glide target in `targets` so that `cancelPageLoad` can clear it, and the target
 * removes itself when it finishes. Cleanup methods delete flyers that are incomplete or no longer
 * offered, then drop any theme left without flyers.
 */
package app.flyer

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteFullException
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import app.animation.FlyerStorage
import app.config.backend.ApiResponseHandler
import app.firebase.AnalyticsTracker
import app.network.flyer.FlyerService
import com.bumptech.glide.RequestManager
import com.velvevex.mobile.model.remote.flyer.Flyer
import com.velvevex.mobile.model.remote.flyer.FlyerContainer
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer
import app.errors.CartException
import flyer.DownloadState
import flyer.FlyerDao
import flyer.FlyerEntity
import flyer.FlyerPageEntity
import flyer.FlyerPageProductEntity
import flyer.FlyerThemeWithFlyers
import flyer.FlyerWithPages
import java.io.File
import retrofit2.awaitResponse
import com.bumptech.glide.request.target.CustomTarget

class FlyerRepository(
    private val flyerApi: FlyerService,
    private val flyerDao: FlyerDao,
    private val glideRequestManager: RequestManager,
    private val filesUtils: FlyerStorage,
    private val firebaseUtils: AnalyticsTracker,

) : ApiResponseHandler() {
    /**
     * A container without a language set is skipped, but its index is still used up. With
     * containers 0, 1 and 2 where container 1 has no set, themes are saved with indices 0 and 2.
     * If saving the theme throws, its flyers are not saved either.
     */
    private fun saveFlyerTheme(index: Int, flyerContainer: FlyerContainer, countryCode: String) {
        val flyerContainerLanguageSet =
            flyerContainer.flyerContainerLanguageSet ?: return

        try {
            // index counts only the flyer containers, so the themes keep their order
            val flyerThemeId =
                flyerDao.saveThemeLanguageSet(flyerContainerLanguageSet, index, countryCode)

            saveFlyers(flyerThemeId, flyerContainer, countryCode)
        } catch (e: SQLiteConstraintException) {

            firebaseUtils.recordException(e)
        } catch (e: SQLiteFullException) {
            firebaseUtils.recordException(e) // Handle specific database errors
        }
    }

    /**
     * Only `Flyer` items are saved, each with its position among the flyers as its order. Each
     * save has its own try, so a failing flyer does not stop the ones after it.
     */
    private fun saveFlyers(flyerThemeId: Int, flyerContainer: FlyerContainer, countryCode: String) {
        flyerContainer.containerItems.filterIsInstance<Flyer>().forEachIndexed { index, flyer ->
            try {
                flyerDao.saveFlyerFromRemote(flyerThemeId, flyer, countryCode, index)


            } catch (e: SQLiteConstraintException) {
                firebaseUtils.recordException(e)
            } catch (e: SQLiteFullException) {
                firebaseUtils.recordException(e) // Handle specific database errors
            }
        }
    }

    /**
     * A theme that no longer exists (null) is left alone. A theme is deleted only when it has zero
     * flyers left.
     */
    private fun deleteThemeIfEmpty(flyerThemeId: Int) {
        val themeWithFlyers: FlyerThemeWithFlyers? = flyerDao.getThemeWithFlyers(flyerThemeId)
        if (themeWithFlyers != null && themeWithFlyers.flyers.isEmpty()) {
            flyerDao.deleteTheme(flyerThemeId)
        }
    }

    /**
     * The observable query is created once, when the repository is built, so every caller of
     * `getFlyerThemes` shares the same instance. `listFlyerThemes` runs a separate one-off query
     * instead.
     */
    private val flyerThemes = flyerDao.observeThemesWithFlyers()
    fun getFlyerThemes() = flyerThemes

    fun listFlyerThemes() = flyerDao.getThemesWithFlyers()


    fun hasFlyers() = flyerDao.countFlyers() > 0

    fun hasPageProducts(flyerId: String) = flyerDao.getPageProductsForFlyer(flyerId).isNotEmpty()


    fun savePage(flyerPageEntity: FlyerPageEntity) {
        try {
            flyerDao.insertFlyerPage(flyerPageEntity)

        } catch (e: SQLiteConstraintException) {
            firebaseUtils.recordException(e)
        } catch (e: SQLiteFullException) {
            firebaseUtils.recordException(e)
        }
    }

    fun saveProduct(flyerPageProductEntity: FlyerPageProductEntity) {
        try {
            flyerDao.saveFlyerPageProduct(flyerPageProductEntity)
        } catch (e: SQLiteConstraintException) {
            firebaseUtils.recordException(e) // Handle constraint violation
        } catch (e: SQLiteFullException) {
            firebaseUtils.recordException(e) // Handle specific database errors
        }
    }

    fun saveRootContainer(rootContainer: RootContainer, countryCode: String) {
        rootContainer.containerItems.filterIsInstance<FlyerContainer>()
            .forEachIndexed { index, flyerContainer ->
                saveFlyerTheme(index, flyerContainer, countryCode)
            }
    }

    /**
     * Unlike `saveFlyers`, database exceptions raised here reach the caller.
     */
    fun saveFlyer(flyerThemeId: Int, flyer: Flyer, countryCode: String, nrOfOrder: Int) {
        flyerDao.saveFlyerFromRemote(flyerThemeId, flyer, countryCode, nrOfOrder)

    }

    /**
     * Returns false both when the flyer does not exist and when its pages are null or empty.
     */
    fun hasDownloadedPages(flyerId: String) =
        flyerDao.getFlyerWithPages(flyerId)?.pages?.isNotEmpty() == true


    /**
     * Retrofit gives a null body for unsuccessful responses, so an HTTP error surfaces here as a
     * `CartException`. Network failures from `awaitResponse` propagate unchanged.
     */
    suspend fun fetchFlyer(countryCode: String, languageCode: String, flyerId: String) =
        flyerApi.getFlyer(countryCode, languageCode, flyerId).awaitResponse().body()
            ?: throw CartException("Flyer is null")


    suspend fun fetchRootContainer(countryCode: String, languageCode: String): RootContainer =
        flyerApi.getRootContainer(countryCode, languageCode).awaitResponse().body()
            ?: throw CartException("RootContainer is null")


    fun saveBitmap(filePath: String, bitmap: Bitmap) {
        filesUtils.saveBitmap(bitmap, filePath)
    }

    fun updateDownloadProgress(flyerId: String, downloadProgress: Int) =
        flyerDao.updateDownloadProgress(flyerId, downloadProgress)


    fun setDownloaded(flyerId: String, isDownloaded: Boolean) {
        flyerDao.updateFlyerDownloaded(flyerId, isDownloaded)
    }

    fun updateDownloadedRows(id: String, isDownloaded: Boolean) =
        flyerDao.updateIsDownloaded(id, isDownloaded)

    /**
     * Each mark method below overwrites the flyer's single `DownloadState` without checking the
     * previous one, so callers decide the order of the transitions.
     */
    fun markDownloadPaused(flyerId: String) =
        flyerDao.updateFlyerState(flyerId, DownloadState.DOWNLOAD_PAUSED)


    fun markDownloading(flyerId: String) =
        flyerDao.updateFlyerState(flyerId, DownloadState.IS_DOWNLOADING)


    fun markDownloadingRetry(flyerId: String) =
        flyerDao.updateFlyerState(flyerId, DownloadState.IS_DOWNLOADING)


    fun markDownloadSucceeded(flyerId: String) =
        flyerDao.updateFlyerState(flyerId, DownloadState.DOWNLOAD_SUCCEEDED)

    fun markDownloaded(flyerId: String) =
        flyerDao.updateFlyerState(flyerId, DownloadState.DOWNLOADED)

    fun markReadyToDownload(flyerId: String) =
        flyerDao.updateFlyerState(flyerId, DownloadState.READY_TO_DOWNLOAD)

    /**
     * Only one target is kept per URL, so loading the same URL twice replaces the first entry.
     * `cancelPageLoad` can then reach only the latest target.
     */
    internal val targets = mutableMapOf<String, CustomTarget<Bitmap>>() // imageUrl to Target

    /**
     * Does nothing when the URL has no registered target, for example once its load has already
     * finished.
     */
    fun cancelPageLoad(flyerPageImageUrl: String) {
        targets[flyerPageImageUrl]?.let { glideRequestManager.clear(it) }
    }


    /**
     * A downloaded flyer counts as outdated only when the backend still lists its id with a
     * different checksum. For example, stored checksum "a" against remote "b" gives true, while an
     * id missing from the list gives false.
     */
    fun isOutdated(downloadedFlyer: FlyerWithPages, availableFlyer: List<Flyer>): Boolean =
        availableFlyer.firstOrNull { it.flyerId == downloadedFlyer.flyer.id }
            ?.let { it.contentChecksum != downloadedFlyer.flyer.checksum } ?: false


    /**
     * Only database rows are deleted here. The flyer's theme is checked afterwards, so a theme
     * emptied by the deletion goes too.
     */
    fun removeIncompleteFlyers() {
        flyerDao.getAllFlyers()
            .filter { !it.isDownloaded }
            .forEach {
                flyerDao.deleteFlyer(it.id)
                deleteThemeIfEmpty(it.themeId)
            }


    }

    /**
     * Matching is by flyer id alone. A null result from the DAO is treated as no flyers, so
     * nothing is deleted.
     */
    fun removeUnavailableFlyers(availableFlyer: List<Flyer>) {
        flyerDao.getAllFlyersWithPages().orEmpty().forEach {downloadedFlyer ->
            if (downloadedFlyer.flyer.id !in availableFlyer.map { it.flyerId }){
                deleteFlyer(downloadedFlyer.flyer)
                deleteThemeIfEmpty(downloadedFlyer.flyer.themeId)
            }
        }

    }



    /**
     * Page paths are read before the flyer row is deleted, because they can no longer be looked up
     * afterwards. A file that fails to delete is ignored, since the result of `File.delete` is not
     * checked.
     */
    fun deleteFlyer(flyerEntity: FlyerEntity) {
        flyerDao.getPagesForFlyer(flyerEntity.id).forEach {
            File(it.filePath).delete()

        }
        flyerDao.deleteFlyer(flyerEntity.id)

    }

    /**
     * Only the page rows are removed; image files on disk remain.
     */
    fun clearFlyerPages(flyerId: String) {
        flyerDao.deletePages(flyerId)
    }

    fun getPageCount(flyerId: String) = flyerDao.countPages(flyerId)

    /**
     * The target is stored before Glide starts loading. Glide can deliver a memory-cached bitmap
     * synchronously inside `into`, and the target's self-removal must find this entry already in
     * place.
     */
    fun loadPageBitmap(
        flyerPageEntity: FlyerPageEntity,
        onSuccess: (FlyerPageEntity, Bitmap) -> Unit,
        onError: () -> Unit
    ) {
        FlyerPageTarget(onSuccess, flyerPageEntity, this, onError).also {
            targets[flyerPageEntity.imageUrl] = it
            glideRequestManager
                .asBitmap()
                .load(flyerPageEntity.imageUrl)
                .into(it)
        }
    }

    fun hasFlyerPages(flyerId: String) = flyerDao.hasFlyer(flyerId)
    fun getFlyerChecksum(flyerId: String) = flyerDao.getFlyerChecksum(flyerId)

    fun getDownloadedFlyer(flyerId: String) = flyerDao.getFlyerWithPages(flyerId)

    fun observeFlyer(flyerId: String): LiveData<FlyerEntity?> = flyerDao.observeFlyer(flyerId)

    fun getFlyerPages(flyerId: String) = flyerDao.getFlyerPages(flyerId)

    fun getDownloadedFlyers() = flyerDao.getFlyersWithPages()




    /**
     * Reuses `isOutdated` for each stored flyer. A null DAO result yields an empty list.
     */
    fun getOutdatedFlyers(availableFlyer: List<Flyer>) = flyerDao.getAllFlyersWithPages().orEmpty()
        .filter { isOutdated(it, availableFlyer) }


}
