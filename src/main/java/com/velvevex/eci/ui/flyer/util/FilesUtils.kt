package com.velvevex.eci.ui.flyer.util

import android.content.Context
import java.io.File

/**
 * Where the V2 app keeps its downloaded files: the flyer cache below the app's cache folder.
 */
class FilesUtils(private val context: Context) {

    fun getCacheDirectoryPath(): String = File(context.cacheDir, CACHE_DIRECTORY).absolutePath

    companion object {
        private const val CACHE_DIRECTORY = "flyers"
    }
}
