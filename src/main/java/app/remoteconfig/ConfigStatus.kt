/*
 * Lifecycle states that ConfigRepository and CountryConfigService publish through their status
 * Flow.
 */
package app.remoteconfig

enum class ConfigStatus {
    Default,
    IsInitializing,
    Ready,
    Error
}
