package com.velvevex.eci.old.communication.apis.builder

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * Builds the HTTP client of the legacy API layer, with a response cache in the app's cache folder.
 */
class ApiBuilder(private val context: Context) {

    lateinit var client: OkHttpClient
        private set

    fun initialize() {
        client = OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, CACHE_DIRECTORY), CACHE_SIZE_BYTES))
            .build()
    }

    companion object {
        private const val CACHE_DIRECTORY = "api"
        private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
