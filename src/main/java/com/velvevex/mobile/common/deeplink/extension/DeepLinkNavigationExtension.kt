package com.velvevex.mobile.common.deeplink.extension

import G2.B_2
import G2.o_2
import app.firebase.AnalyticsTracker

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.a_2

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.exception.NavigateUpFailedException

fun o_2.navigateSafe(
    resId: Int,
    arg: Bundle? = null,
    navOptions: B_2? = null,
) = T(resId, arg, navOptions)

fun o_2.navigateSafe(uri: Uri, navOptions: B_2? = null) {
    b0(uri, navOptions)
}

fun Fragment.navigateToDeepLink(
    deepLinkDestination: DeepLinkDestination,
    navOptions: B_2? = null,
) {
    val deepLink = deepLinkDestination.createDeepLink()
    a_2.a(this).b0(deepLink, navOptions)
}

// Navigates up; on failure the error is logged and reported with the current destination.
fun o_2.navigateUpSafe(firebaseUtils: AnalyticsTracker) =
    try {
        f0()
    } catch (e: IllegalArgumentException) {
        Ti.a_2.a.d(e)
        firebaseUtils.recordException(NavigateUpFailedException("${E()}"))
    }

/**
 * Shared default so popBackStackWithResult and getNavigationResult pair up without naming a key;
 * both sides must use the same key.
 */
private const val DEFAULT_RESULT_KEY = "result"

// Stores the result in the previous back stack entry's saved state, then pops the back stack.
fun <T> o_2.popBackStackWithResult(result: T, key: String = DEFAULT_RESULT_KEY) {
    // Looked up before h0(). When K() is null the result is dropped, but the pop still runs.
    val navBackStackEntry = K()
    navBackStackEntry?.h()?.k(key, result)
    h0()
}

// Reads a result from the current back stack entry's saved state.
fun <T> o_2.getNavigationResult(key: String = DEFAULT_RESULT_KEY): T? {
    // Returns null when C() gives no entry.
    val navBackStackEntry = C()
    return navBackStackEntry?.h()?.e<T>(key)
}
