package net.welvavan.tls

import java.lang.reflect.Method

/** Makes calls to CloseGuard using reflection. */
internal class CloseGuardReflector(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?,
) {
    /**
     * Calls CloseGuard.open(closer). Returns the instance that was created by the `get` method. This
     * should be passed in to [warnIfOpen] to be able to warn on the right instance.
     */
    fun open(closer: String): Any? {
        // The factory sets all three methods or none, so checking getMethod alone covers them.
        if (getMethod == null) return null

        return try {
            val closeGuardInstance = getMethod.invoke(null)
            openMethod!!.invoke(closeGuardInstance, closer)
            closeGuardInstance
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Calls CloseGuard.warnIfOpen() on an instance previously obtained via [open].
     *
     * @return true if the call succeeded
     */
    fun warnIfOpen(closeGuardInstance: Any?): Boolean {
        if (closeGuardInstance == null) return false

        try {
            warnIfOpenMethod!!.invoke(closeGuardInstance)
            return true
        } catch (e: Exception) {
            // ignored
        }

        return false
    }

    companion object CloseGuardFactory {
        /** Returns an instance that uses CloseGuard if it is available on this platform */
        fun buildIfAvailable(): CloseGuardReflector {
            val getMethod: Method?
            val openMethod: Method?
            val warnIfOpenMethod: Method?

            try {
                // Reflection is used because the class may be absent; if any lookup fails, the
                // reflector gets no methods and does nothing.
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getMethod = closeGuardClass.getMethod("get")
                openMethod = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
            } catch (_: Exception) {
                return CloseGuardReflector(null, null, null)
            }

            return CloseGuardReflector(getMethod, openMethod, warnIfOpenMethod)
        }
    }
}
