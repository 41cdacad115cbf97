/*
 * Conditional setters for MutableLiveData, which set a value only when it changed or when the
 * current one is null, plus a posting setter for background threads.
 */
package app.ui.helpers

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.setIfChanged(newValue: T): Boolean {
    return if (newValue != value) {
        setValue(newValue)
        true
    } else {
        false
    }
}

fun <T> MutableLiveData<T>.setIfNull(newValue: T?) {
    if (value == null) {
        setValue(newValue)
    }
}

fun <T> MutableLiveData<T>.setIfNullLazy(block: () -> T) {
    if (value == null) {
        setValue(block())
    } else {
        // Setting the current value again still notifies observers, which setIfNull does not.
        setValue(value)
    }
}

/**
 * Posts the value, so callers on a background thread may use it.
 */
fun <T> updateLiveData(liveData: MutableLiveData<T>, value: T) {
    liveData.postValue(value)
}
