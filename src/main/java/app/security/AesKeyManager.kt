/*
 * Gets the Android Keystore and an AES key generator from that same provider.
 */
package app.security

import app.config.ConfigManager
import java.security.KeyStore
import javax.crypto.KeyGenerator

class AesKeyManager(
    private val configRepository: ConfigManager
) {

    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    private val keyGenerator: KeyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")

    init {
        // A keystore must be loaded before its entries are read; null passes no load parameters.
        keyStore.load(null)
    }
}
