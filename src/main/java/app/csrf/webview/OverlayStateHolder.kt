package app.csrf.webview

import androidx.lifecycle.H_2
import androidx.lifecycle.LiveData
import app.animation2.AnimationJobs
import appsupport.Event

internal class OverlayStateHolder {
    private var overlayVisible: Boolean = false

    private val events: H_2<Event<AnimationJobs>> = H_2()

    fun getEvents(): LiveData<Event<AnimationJobs>> = events

    /**
     * Visibility is false when the animation starts and true when it ends; the same job object is
     * then published as an event.
     */
    fun playOverlayAnimation(overlayAnimation: AnimationJobs) {
        overlayAnimation.addEndJob({
            overlayVisible = true
        }, true)

        overlayAnimation.addStartJob({
            overlayVisible = false
        }, false)

        events.n(Event(overlayAnimation))
    }
}
