/*
 * Singleton describing a PriceFormat value; its defaultValue is a PriceFormat built entirely from
 * that class's own defaults.
 */
package app.abtest

import app.remoteconfig.TypedValue2

object PriceFormatDescriptor : TypedValue2<PriceFormat> {
    private val description: String = "returns the format of the price related to the selected country"
    override val type = PriceFormat::class.java
    override val defaultValue = PriceFormat()
}
