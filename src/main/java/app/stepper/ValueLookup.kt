/*
 * Declares a lookup from a string key to a nullable integer.
 */
package app.stepper

interface ValueLookup {
    fun lookup(erp: String): Int?
}
