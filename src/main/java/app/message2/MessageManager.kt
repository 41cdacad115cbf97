/*
 * Keeps one shared record of which floating messages are currently shown, so show and attach do
 * nothing for a message whose hash is already recorded.
 */
package app.message2

// messages are tracked by their hash code
class MessageManager {
    /**
     * Holds Int hashes. Duplicates are allowed and remove drops only the first match, so a hash
     * added twice needs two untracks.
     */
    private val trackedMessages = mutableListOf<Any>()

    fun track(message : FloatingMessage) {
        trackedMessages.add(message.hashCode())
    }
    fun isTracked(message: FloatingMessage) : Boolean {
        return trackedMessages.contains(message.hashCode())
    }

    fun untrack(message : FloatingMessage) {
        trackedMessages.remove(message.hashCode())
    }

    private object Holder {
        val instance = MessageManager()
    }

    companion object {
        /**
         * lazy is synchronized by default and Holder is initialized on first access, so only one
         * instance is ever created.
         */
        private val lazyInstance: Lazy<MessageManager> = lazy {
            Holder.instance
        }
        val instance: MessageManager
            get() = lazyInstance.value
    }
}
