package appsupport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Wrapper for a [MutableLiveData] for data that is exposed via a LiveData that represents an event.
 */
class EventLiveData<T : Any> : MutableLiveData<Event2<T>>() {

    /**
     *  Observes an [EventLiveData] using the given [LifecycleOwner].
     *
     *  @param owner Source Owner
     *  @param predicate with the type of the inner value, returns true if content is valid
     *  @param observer observer that will process valid events
     */
    fun observeEvent(owner: LifecycleOwner, predicate: T.() -> Boolean = { true }, observer: Observer<T>) {
        observe(owner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                if (predicate(it)) {
                    observer.onChanged(it)
                }
            }
        })
    }
}
