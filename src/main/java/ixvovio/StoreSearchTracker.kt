/*
 * Reports a store search to Firebase and Google Analytics. The search type's typeName is sent as
 * the Firebase sa_search_type parameter and as the Google Analytics label.
 */
package ixvovio

import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.store.SearchType

class StoreSearchTracker(private val firebaseUtils: AnalyticsTracker, private val googleAnalyticsUtils: AnalyticsManager) {

    fun trackSearch(searchType: SearchType) {
        firebaseUtils.trackEvent(
            "store_availability_store_search",
            Bundle().putPairs("sa_search_type" to searchType.typeName)
        )
        googleAnalyticsUtils.trackEvent(
            "store_availability",
            "store_search",
            searchType.typeName
        )
    }
}
