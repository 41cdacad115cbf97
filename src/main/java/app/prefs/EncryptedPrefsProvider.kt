package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.firebase.AnalyticsTracker
import app.logging.Logger
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException

class EncryptedPrefsProvider(private val context: Context, private val firebaseUtils: AnalyticsTracker) {

    private val masterKey: MasterKey

    init {
        masterKey = createMasterKey()
    }

    private fun createMasterKey(): MasterKey {
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    private fun deleteMasterKey(): KeyStore {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        return keyStore
    }

    @SuppressLint("ApplySharedPref")
    private fun deletePrefsFile(preferenceName: String): File {
        val dataDir = String.format("/data/data/%s/shared_prefs/%s.xml", context.packageName, preferenceName)
        val file = File(dataDir)
        if (file.exists() && file.delete()) {
            Logger.debug("deleteSharedPreferences() Shared prefs file deleted at path: " + file.absolutePath)
        }
        return file
    }

    /**
     * Records the exception, then deletes the corrupt SharedPreferences file and the Android keystore entry (key).
     */
    private fun handlePrefsFailure(preferenceName: String, exception: Exception) {
        firebaseUtils.recordException(exception)
        try {
            deletePrefsFile(preferenceName)
            deleteMasterKey()
        } catch (e: SecurityException) {
            Logger.warn("Couldn't delete master key and sharedPreferencesFile: ", e)
        }
    }

    /**
     * Gets or creates an encrypted SharedPreferences instance stored in a file that is kept private in the data directory.
     *
     * Recursion: If getting the SharedPreferences failed with a KeyStoreException, the file is deleted and the
     * SharedPreferences are created once more.
     *
     * @param preferenceName    The name of the SharedPreferences object.
     * @param usePlayground     Only passed on to the retry.
     * @param clear             Deletes the existing SharedPreferences file before the instance is created.
     * @return The SharedPreferences instance that can be used to retrieve and modify values, or null if it couldn't
     * be created.
     */
    fun getSharedPreferences(preferenceName: String, usePlayground: Boolean = false, clear: Boolean = false): SharedPreferences? {
        var sharedPreferences: SharedPreferences? = null
        if (clear) {
            deletePrefsFile(preferenceName)
        }

        try {
            sharedPreferences = EncryptedSharedPreferences.create(
                context,
                preferenceName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: KeyStoreException) {
            if (clear) {
                firebaseUtils.recordException(e)
            } else {
                sharedPreferences = getSharedPreferences(preferenceName, usePlayground, true)
            }
        } catch (e: GeneralSecurityException) {
            handlePrefsFailure(preferenceName, e)
        } catch (e: IOException) {
            handlePrefsFailure(preferenceName, e)
        }

        return sharedPreferences
    }
}
