/*
 * Base for config definitions: a runtime Class plus a fallback default value.
 */
package app.remoteconfig

interface TypedValue2<out T> {
    val type: Class<out T>
    val defaultValue: T
}
