/*
 * Contract for checking, storing and reading back the stored Apigee credentials.
 */
package app.config.sdk

import app.config5.ApigeeCredentials

interface ApiGeeConfigRepository {
    fun hasConfig(): Boolean
    fun saveConfig(apiGeeConfig: ApigeeCredentials)
    fun getConfig(): ApigeeCredentials
}
