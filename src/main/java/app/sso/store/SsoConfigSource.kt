/*
 * Contract for saving an SsoConfig and loading it back, possibly as null.
 */
package app.sso.store

import app.auth.sso.SsoConfig

interface SsoConfigSource {
    fun save(ssoConfig: SsoConfig)
    fun load(): SsoConfig?
}
