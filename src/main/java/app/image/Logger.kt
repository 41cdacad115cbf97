package app.image

/** A logging mechanism for [ImageLoader]. */
interface Logger {

    /** The minimum priority of logs that this logger can output. */
    val level: Int

    /**
     * Log a message.
     *
     * @param tag A string used to identify where the log originates from. Usually, the current
     *  class name.
     * @param priority The priority, or severity, of the log. See [Log] for a list of possible
     *  values.
     * @param message The message to log.
     * @param throwable An optional throwable with an exception associated with the log.
     */
    fun log(tag: String, priority: Int, message: String, throwable: Throwable?)
}
