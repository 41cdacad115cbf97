/*
 * Builds a plain client whose responses go to their own 10 MiB cache folder instead of the shared
 * one.
 */
package app.network.client

import okhttp3.OkHttpClient
import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.interceptor.ContentTypeInterceptor
import java.io.File

class ImageCacheHttpClientFactory(
	private val context: Context,
	firebaseUtils: AnalyticsTracker,
	jsonInterceptor: ContentTypeInterceptor,
) : PlainHttpClientFactory(context, firebaseUtils, jsonInterceptor) {

	/**
	 * cacheIn returns the Cache already opened for this folder, so repeated calls never open a
	 * second cache on it.
	 */
	override fun createClient(): OkHttpClient = buildClient()
		.cache(
			cacheIn(
				File(context.cacheDir, "image_cache_svg"),
				10L * 1024 * 1024 // 10 MiB
			)
		)
		.build()
}
