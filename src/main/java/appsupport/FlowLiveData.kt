package appsupport

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Exposes each value of the flow as an [Event2] on a LiveData.
 */
fun <T> Flow<T>.asLiveData() = liveData {
    // emit suspends, so a value that arrives while an earlier one is still being emitted cancels
    // that earlier emission.
    collectLatest {
        // Each value gets a new Event2, so it is consumed once even if it equals a previous value.
        emit(Event2(it))
    }
}

/**
 *  Observe an [EventLiveData] in a fragment using the fragment as owner.
 *
 *  @param eventLiveData Source LiveData
 *  @param predicate with the type of the inner value, returns true if content is valid
 *  @param observer observer that will process valid events
 */
fun <T : Any> Fragment.observeEvent(
    eventLiveData: EventLiveData<T>,
    predicate: T.() -> Boolean = { true },
    observer: Observer<T>
) {
    // The fragment itself is the lifecycle owner.
    eventLiveData.observeEvent(this, predicate, observer)
}
