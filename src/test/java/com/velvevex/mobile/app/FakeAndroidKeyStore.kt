/*
 * Registers a KeyStore and an AES KeyGenerator under the name AndroidKeyStore that share one
 * alias-to-key map in the companion object. A generator set up with a KeyGenParameterSpec stores
 * each key it makes under the spec's alias, and the Store hands it out by that alias, so a key
 * made through KeyGenerator is found through KeyStore.getKey. Nothing is written anywhere: load
 * and store do nothing, and the map lasts for the whole process, across tests.
 */
package com.velvevex.mobile.app

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore" JCA provider as a test needs it: Robolectric has none, so
 * EncryptedPrefsProvider's MasterKey and Tink's keystore client could not be made. Plain and in
 * memory: AES keys generated for a KeyGenParameterSpec's alias are kept in a map for the process.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore for tests") {
    /**
     * JCA maps a service type and algorithm to a class name and creates that class by reflection;
     * both nested classes have public no-argument constructors for this.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        /**
         * One map for every Store and generator instance; the LinkedHashMap keeps aliases in
         * creation order, and the synchronized wrapper guards single calls.
         */
        val keys: MutableMap<String, Key> = Collections.synchronizedMap(LinkedHashMap())
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * There are no certificates, so every certificate lookup gives null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the time of the query, not of the key's creation.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        /**
         * Setting an alias that already exists replaces its key.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * toList copies the aliases, so later changes to the map do not affect the returned
         * enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        /**
         * Every entry is a key entry.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Both are no-ops, so load(null) succeeds and nothing is persisted.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Key size in bits, 256 unless an init call sets another.
         */
        private var size = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec throws ClassCastException here.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A spec without a positive key size keeps the current size; a spec of 128 gives
            // 16-byte keys.
            if (spec.keySize > 0) size = spec.keySize
            random?.let { this.random = it }
        }
        /**
         * Sets only the size; the alias is left as it was.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
            random?.let { this.random = it }
        }
        override fun engineGenerateKey(): SecretKey {
            // size / 8 random bytes: 256 bits give 32 bytes.
            val key = SecretKeySpec(ByteArray(size / 8).also(random::nextBytes), "AES")
            // Without an alias the key is returned but not kept; with one, each new key replaces
            // the alias's earlier key.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
