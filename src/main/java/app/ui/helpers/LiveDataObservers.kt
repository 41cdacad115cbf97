/*
 * Combines LiveData: one function observer on many mediator sources, a value rebuilt from the
 * latest values of two sources, and an observer that stays until the first non-null value arrives.
 */
package app.ui.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> MediatorLiveData<T>.observeAll(vararg sources: LiveData<*>, observer: (Any?) -> Unit) = sources.forEach {
    addSource(it, FunctionObserver(observer))
}

fun <T, K, R> LiveData<T>.combineLatest(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> {
    val output = MediatorLiveData<R>()
    // A change in either source reads the current values of both, so a source that has no value
    // yet passes null to block.
    output.addSource(this, FunctionObserver { output.setValue(block(this.value, liveData.value)) })
    output.addSource(liveData, FunctionObserver { output.setValue(block(this.value, liveData.value)) })
    return output
}

fun <T> LiveData<T>.observeOnce(viewLifecycleOwner: LifecycleOwner, block: (T) -> Unit) {
    object : Observer<T> {
        override fun onChanged(value: T) {
            value?.let {
                removeObserver(this)
                block(it)
            }
        }
    }.run {
        observe(viewLifecycleOwner, this)
    }
}
