package app.logging

import android.util.Log

/**
 * The app's log: each call goes to the planted trees (none on release builds, a [DebugTree] on
 * debug builds). A message may be a text, a throwable, or a throwable followed by a text.
 */
class Logger {

    /** A destination for log lines. */
    interface Tree {
        fun log(priority: Int, throwable: Throwable?, message: String)
    }

    /** Writes to Logcat under the tag "Logger". */
    class DebugTree : Tree {
        override fun log(priority: Int, throwable: Throwable?, message: String) {
            Log.println(priority, "Logger", message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }

    companion object LoggerInstance {
        private val trees = mutableListOf<Tree>()

        val instance: LoggerInstance get() = this

        fun plant(tree: Tree) = synchronized(trees) { trees.add(tree); Unit }

        fun log(vararg args: Any?) = write(Log.DEBUG, args)
        fun d(vararg args: Any?) = write(Log.DEBUG, args)
        fun debug(vararg args: Any?) = write(Log.DEBUG, args)
        fun logDebug(vararg args: Any?) = write(Log.DEBUG, args)
        fun logDebugException(vararg args: Any?) = write(Log.DEBUG, args)
        fun i(vararg args: Any?) = write(Log.INFO, args)
        fun info(vararg args: Any?) = write(Log.INFO, args)
        fun logInfo(vararg args: Any?) = write(Log.INFO, args)
        fun logMessage(vararg args: Any?) = write(Log.INFO, args)
        fun warn(vararg args: Any?) = write(Log.WARN, args)
        fun warning(vararg args: Any?) = write(Log.WARN, args)
        fun logWarning(vararg args: Any?) = write(Log.WARN, args)
        fun e(vararg args: Any?) = write(Log.ERROR, args)
        fun error(vararg args: Any?) = write(Log.ERROR, args)
        fun logError(vararg args: Any?) = write(Log.ERROR, args)
        fun logException(vararg args: Any?) = write(Log.ERROR, args)
        fun logThrowable(vararg args: Any?) = write(Log.ERROR, args)
        fun report(vararg args: Any?) = write(Log.ERROR, args)
        fun reportException(vararg args: Any?) = write(Log.ERROR, args)

        private fun write(priority: Int, args: Array<out Any?>) {
            val throwable = args.firstOrNull { it is Throwable } as Throwable?
            val message = args.filter { it !is Throwable }.joinToString(" ").ifEmpty { throwable?.toString() ?: "" }
            synchronized(trees) { trees.toList() }.forEach { it.log(priority, throwable, message) }
        }
    }
}
