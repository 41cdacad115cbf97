package appsupport

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event2<out T>(private val content: T) {

    /**
     * The first getContentIfNotHandled call gets the content, and every later call gets null.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     * @return the content, or null if it has already been handled.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
