/*
 * Builds the OkHttp client for backend requests on top of the shared builder from
 * HttpClientFactory. It adds basic auth for the mobile server base URL, the warehouse key
 * interceptor and a connectivity check. It also only accepts TLS connections to the configured
 * hostnames.
 */
package app.network.client

import android.content.Context
import android.util.Base64
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.interceptor.BasicAuthInterceptor
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.NetworkConnectivityInterceptor
import app.network.interceptor.WarehouseKeyInterceptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.OkHttpClient
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

open class BackendHttpClientFactory(
	private val context: Context,
	private val backendRepository: BackendConfig,
	private val regionalizationInterceptor: WarehouseKeyInterceptor,
	private val firebaseCrashlytics: FirebaseCrashlytics,
	jsonInterceptor: ContentTypeInterceptor,
	firebaseUtils: AnalyticsTracker,
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
	private fun createAuthHeader(): String {
		// Credentials are joined as user:password and encoded with NO_WRAP, because a line break
		// inside the header value would make it invalid.
		val userPassword = "${backendRepository.mopApiUser}:${backendRepository.mopApiPassword}".toByteArray()
		return Base64.encodeToString(userPassword, Base64.NO_WRAP)
	}

	/**
	 * Only an exact match with one of the three configured hostnames passes, and only when the
	 * session's certificate is valid for that hostname.
	 */
	private fun verifyHostname(hostname: String, session: SSLSession): Boolean =
		(hostname == backendRepository.mobileHostname ||
			hostname == backendRepository.shopHostname ||
			hostname == backendRepository.legacyShopHostname) &&
			HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

	/**
	 * Interceptors run in the order they are added, so these three follow the shared ones from
	 * buildClient; each call returns a new client.
	 */
	override fun createClient(): OkHttpClient =
		buildClient()
			.addInterceptor(
				BasicAuthInterceptor(
					backendRepository.mobileServerBaseUrl,
					createAuthHeader()
				)
			)
			.addInterceptor(regionalizationInterceptor)
			.addInterceptor(
				NetworkConnectivityInterceptor(
					context,
					firebaseCrashlytics
				)
			)
			.hostnameVerifier(this::verifyHostname)
			.build()
}
