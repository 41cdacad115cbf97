/*
 * Downloads a flyer and its page images in the background, records each stage in the repository,
 * and undoes partial downloads on failure. downloadFlyer fetches the flyer for the configured
 * country and language, stores its pages and products, then passes the pages to
 * downloadFlyerPages. That method loads each missing bitmap, saves it and counts completions in a
 * shared atomic counter. When the count reaches the page total, finishDownload marks the flyer
 * done and calls the success callback on the main thread. A failed save or load resets progress
 * and runs deleteFlyer, and redownloadFlyer reuses the same page path for a flyer already in
 * storage.
 */
package flyer.overview

import android.database.sqlite.SQLiteFullException

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.abtest.Preference
import app.animation.FlyerStorage
import app.config.ConfigManager
import app.errors.CartException
import exceptions.ApiException
import app.flyer.FlyerRepository

import flyer.FlyerPageEntity
import flyer.FlyerWithPages
import flyer.mapping.toPageEntities
import flyer.mapping.toProductEntities

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.Logger

open class FlyerDownloadViewModel(
    private val fileUtils: FlyerStorage,
    private val flyerRepository: FlyerRepository,
    private val configRepository: ConfigManager,
) : ViewModel() {

    /**
     * Paths come from the stored page rows, so this must run before clearFlyerPages removes them;
     * a failed file delete is ignored.
     */
    private fun deleteFlyerFiles(flyerId: String) {
        for (page in flyerRepository.getFlyerPages(flyerId)) {
            File(page.filePath).delete()
        }
    }

    /**
     * File deletion sits outside the try, so only the database steps are guarded against a full
     * disk.
     */
    fun deleteFlyer(flyerId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        deleteFlyerFiles(flyerId)

        try {
            flyerRepository.getPageCount(flyerId)
            flyerRepository.clearFlyerPages(flyerId)
            flyerRepository.markReadyToDownload(flyerId)
        } catch (e: SQLiteFullException) {
            Logger.d(e)
        }
    }

    /**
     * flyerDownloadFailed is invoked on the IO dispatcher, while flyerDownloaded is posted to the
     * main thread by finishDownload.
     */
    fun downloadFlyer(
        flyerId: String,
        flyerDownloaded: () -> Unit = {},
        flyerDownloadFailed: () -> Unit = {},
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val languageCode = configRepository.getConfig(Preference.LanguageCode())
            val flyer = flyerRepository.fetchFlyer(countryCode, languageCode, flyerId)
            val flyerPages = flyer.flyerPages

            val pages = flyerPages.toPageEntities(flyerId, fileUtils)
            for (page in pages) flyerRepository.savePage(page)

            val products = flyerPages.toProductEntities(flyerId)
            for (product in products) flyerRepository.saveProduct(product)

            // Status and progress are tracked under the id from the fetched flyer, not the
            // requested one.
            downloadFlyerPages(flyer.flyerId, pages, flyerDownloaded, flyerDownloadFailed)
        } catch (e: CartException) {
            Logger.d(e)
            flyerDownloadFailed()
        } catch (e: ApiException) {
            Logger.d(e)
            flyerDownloadFailed()
        } catch (e: SQLiteFullException) {
            Logger.d(e)
            flyerDownloadFailed()
        }
    }

    private fun downloadFlyerPages(
        flyerId: String,
        pages: List<FlyerPageEntity>,
        flyerDownloaded: () -> Unit = {},
        flyerDownloadFailed: () -> Unit = {},
    ) {
        flyerRepository.markDownloadingRetry(flyerId)

        // The counter starts at the pages already on disk, so progress covers all pages: with 4 of
        // 10 stored, the first new save gives count 5 and progress 50.
        val downloadedCount = AtomicInteger(pages.count { it.isDownloaded })
        val pagesToDownload = pages.filterNot { it.isDownloaded }

        // With nothing left to load, finishing is launched in a new coroutine because this
        // function is not suspending.
        if (pagesToDownload.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO) { finishDownload(flyerId, flyerDownloaded) }
            return
        }

        for (page in pagesToDownload) {
            flyerRepository.loadPageBitmap(
                flyerPageEntity = page,
                onSuccess = { downloadedPage, bitmap ->
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            flyerRepository.saveBitmap(downloadedPage.filePath, bitmap)
                            flyerRepository.updateDownloadedRows(downloadedPage.id, true)
                        } catch (e: IOException) {
                            Logger.d(e)
                            clearFlyerProgress(flyerId)
                            flyerDownloadFailed()
                            return@launch
                        } catch (e: SQLiteFullException) {
                            Logger.d(e)
                            clearFlyerProgress(flyerId)
                            flyerDownloadFailed()
                            return@launch
                        }

                        // Saves for different pages can finish concurrently. incrementAndGet gives
                        // each completion a distinct count, so only one coroutine reaches
                        // pages.size and finishes the flyer.
                        val count = downloadedCount.incrementAndGet()
                        // Integer division truncates, e.g. 2 of 3 pages gives 66.
                        val progress = count * 100 / pages.size

                        // Progress is reported for the first page and then every third page
                        if (count == 1 || count % 3 == 0) {
                            flyerRepository.updateDownloadProgress(flyerId, progress)
                        }

                        if (count != pages.size) return@launch

                        finishDownload(flyerId, flyerDownloaded)
                    }
                },
                onError = {
                    clearFlyerProgress(flyerId)
                    flyerDownloadFailed()
                },
            )
        }
    }

    private suspend fun finishDownload(flyerId: String, flyerDownloaded: () -> Unit) {
        flyerRepository.markDownloadSucceeded(flyerId)
        // The succeeded state stays stored for 750 ms before the status moves to downloaded.
        delay(750)
        flyerRepository.markDownloaded(flyerId)
        flyerRepository.setDownloaded(flyerId, true)

        viewModelScope.launch(Dispatchers.Main) { flyerDownloaded() }
    }

    /**
     * Each failing page triggers its own reset and failure callback, so several failures report
     * more than once. deleteFlyer is launched, not awaited.
     */
    private fun clearFlyerProgress(flyerId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        flyerRepository.updateDownloadProgress(flyerId, 0)
        deleteFlyer(flyerId)
    }

    /**
     * A failure to mark the download paused is only logged, and loads for undownloaded pages are
     * still cancelled.
     */
    fun removeUndownloadedPages(flyerId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            flyerRepository.markDownloadPaused(flyerId)
        } catch (e: SQLiteFullException) {
            Logger.d(e)
        }
        val pages = flyerRepository.getFlyerPages(flyerId)
        val undownloadedPages = pages.filterNot { it.isDownloaded }
        for (page in undownloadedPages)
            flyerRepository.cancelPageLoad(page.imageUrl)
    }

    /**
     * No callbacks are passed, so the outcome shows only in repository state. A missing stored
     * flyer leaves it marked downloading.
     */
    fun redownloadFlyer(flyerId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            flyerRepository.markDownloading(flyerId)
            val flyerWithPages: FlyerWithPages? = flyerRepository.getDownloadedFlyer(flyerId)
            if (flyerWithPages != null) {
                downloadFlyerPages(flyerWithPages.flyer.id, flyerWithPages.pages)
            }
        } catch (e: CartException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }
}
