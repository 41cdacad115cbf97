package com.velvevex.mobile.common.deeplink.extension

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.firebase.AnalyticsTracker

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.exception.NavigateUpFailedException

fun NavController.navigateSafe(
    resId: Int,
    arg: Bundle? = null,
    navOptions: NavOptions? = null,
) = try {
    navigate(resId, arg, navOptions)
} catch (e: IllegalArgumentException) {
    Timber.e(e)
}

fun NavController.navigateSafe(uri: Uri, navOptions: NavOptions? = null) {
    try {
        navigate(uri, navOptions)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}

fun Fragment.navigateToDeepLink(
    deepLinkDestination: DeepLinkDestination,
    navOptions: NavOptions? = null,
) {
    val deepLink = deepLinkDestination.createDeepLink()
    NavHostFragment.findNavController(this).navigate(deepLink, navOptions)
}

// Navigates up; on failure the error is logged and reported with the current destination.
fun NavController.navigateUpSafe(firebaseUtils: AnalyticsTracker) =
    try {
        navigateUp()
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
        firebaseUtils.recordException(NavigateUpFailedException("${currentDestination}"))
    }

/**
 * Shared default so popBackStackWithResult and getNavigationResult pair up without naming a key;
 * both sides must use the same key.
 */
private const val DEFAULT_RESULT_KEY = "result"

// Stores the result in the previous back stack entry's saved state, then pops the back stack.
fun <T> NavController.popBackStackWithResult(result: T, key: String = DEFAULT_RESULT_KEY) {
    // Looked up before popBackStack(). When previousBackStackEntry is null the result is dropped, but the pop still runs.
    previousBackStackEntry?.savedStateHandle?.set(key, result)
    popBackStack()
}

// Reads a result from the current back stack entry's saved state.
fun <T> NavController.getNavigationResult(key: String = DEFAULT_RESULT_KEY): T? {
    // Returns null when currentBackStackEntry gives no entry.
    return currentBackStackEntry?.savedStateHandle?.get<T>(key)
}
