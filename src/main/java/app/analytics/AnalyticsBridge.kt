/*
 * Exposes one method to JavaScript in a WebView that turns a web analytics call into an
 * AnalyticsTracker call. Gson parses the JSON payload into a page-view model or an e-commerce
 * event model, which is turned into a Bundle and forwarded. Any failure is logged and swallowed,
 * so the JavaScript side never sees an error.
 */
package app.analytics

import android.webkit.JavascriptInterface

import app.firebase.AnalyticsTracker

import logging.Logger

import com.google.gson.GsonBuilder

class AnalyticsBridge(private val firebaseUtils: AnalyticsTracker) {

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        try {
            val gson = GsonBuilder().create()
            Logger.i("analytics: name: $name jsonParams: $jsonParams")
            // This is a substring match, so any name containing page_view, such as
            // "virtual_page_view", takes this branch and is sent as plain "page_view".
            if (name.contains("page_view")) {
                val pageEvent = gson.fromJson(jsonParams, PageCollection::class.java)
                firebaseUtils.trackCustomEvent(
                    "page_view",
                    pageEvent.getPageName() ?: "",
                    pageEvent.toBundle(),
                )
                Logger.i("analytics: page_view ${pageEvent.getPageName() ?: "noPageName"} : ${pageEvent.toBundle()}")
            } else {
                val analyticsEventBundle = gson.fromJson(jsonParams, Ga4EventEcommerce::class.java).toBundle()
                firebaseUtils.trackEvent(name, analyticsEventBundle)
                Logger.i("analytics: $name : $analyticsEventBundle")
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
    }
}
