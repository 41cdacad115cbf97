/*
 * Hands overlay animations to observers through LiveData, wrapped in Event, after attaching start
 * and end jobs that track whether the overlay is shown.
 */
package app.csrf.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.animation2.AnimationJobs
import appsupport.Event

class OverlayStateHolder {
    private var overlayVisible: Boolean = false

    private val events: MutableLiveData<Event<AnimationJobs>> = MutableLiveData()

    fun getEvents(): LiveData<Event<AnimationJobs>> = events

    fun playOverlayAnimation(overlayAnimation: AnimationJobs) {
        overlayAnimation.addEndJob({
            overlayVisible = true
        }, true)

        overlayAnimation.addStartJob({
            overlayVisible = false
        }, false)

        // postValue lets this be called off the main thread.
        events.postValue(Event(overlayAnimation))
    }
}
