package app.testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock

/**
 * Compose keeps its main-thread dispatcher, with the Choreographer of the first test that used it,
 * for the whole test JVM; Robolectric gives each test a new Choreographer and drops the main
 * looper's pending messages, so in later tests the dispatcher waits for a frame or a message that
 * never comes and nothing recomposes. This points it at the current Choreographer and lets it post
 * again.
 */
fun useCurrentChoreographerForCompose() {
    val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    fun set(target: Any, type: Class<*>, name: String, value: Any) =
        type.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    set(dispatcher, AndroidUiDispatcher::class.java, "choreographer", choreographer)
    set(dispatcher, AndroidUiDispatcher::class.java, "scheduledFrameDispatch", false)
    set(dispatcher, AndroidUiDispatcher::class.java, "scheduledTrampolineDispatch", false)
    set(dispatcher.frameClock, AndroidUiFrameClock::class.java, "choreographer", choreographer)
}
