package com.velvevex.mobile.app.main.ui.activitiy

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Passes the deep link [uri] to the activity's navigator. */
internal class UriHandlingCoroutine(
    private val activity: MainActivity,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs in whichever scope launches it; the navigator is fetched from the activity on each
     * call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        MainActivity.getNavigator(activity).navigate(uri)
    }
}
