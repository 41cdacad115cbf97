/*
 * Reports the current time by calling a stored source, initially System.currentTimeMillis.
 */
package app.image

object Clock {

    private var currentTimeSource: () -> Long = System::currentTimeMillis
    fun now(): Long = currentTimeSource()
}
