/*
 * Exposes one accessor that returns a PriceFormat from the abtest package.
 */
package app.remoteconfig

import app.abtest.PriceFormat

interface ConfigProvider {
    fun getDataSource(): PriceFormat
}
