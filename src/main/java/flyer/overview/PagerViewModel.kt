/*
 * Keeps a pager's page count and current page as LiveData, with loading and loaded as plain flags
 * that callers set. reset zeroes both values and clears the flags.
 */
package flyer.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PagerViewModel : ViewModel() {

    private val pageCount = MutableLiveData<Int>()
    private val currentPage = MutableLiveData<Int>()
    private var loading: Boolean = false
    private var loaded: Boolean = false
    fun getCurrentPage(): MutableLiveData<Int> = currentPage

    val isLoading: Boolean get() = loading
    val isLoaded: Boolean get() = loaded

    fun reset() {
        currentPage.setValue(0)
        pageCount.setValue(0)
        loaded = false
        loading = false
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun setPageCount(count: Int) {
        // postValue delivers the count later on the main thread, so a reset made before it arrives
        // is overwritten by this count.
        this.pageCount.postValue(count)
    }

    fun getPageCount(): LiveData<Int> {
        return pageCount
    }
}
