package app.work

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.velvevex.mobile.auth.securedconfig.worker.SecuredConfigSyncWorker
import com.velvevex.mobile.sync.CountrySyncWorker
import com.velvevex.mobile.sync.EmergencyMessageSyncWorker
import com.velvevex.mobile.sync.MindshiftSyncWorker
import com.velvevex.mobile.sync.OnlineCheckWorker
import com.velvevex.mobile.sync.RemoteConfigSyncWorker
import com.velvevex.mobile.sync.ShortcutsSyncWorker
import com.velvevex.mobile.sync.StaticPageSyncWorker
import com.velvevex.mobile.sync.TranslationSyncWorker

/**
 * Schedules the startup sync chain as one unique work: the online check, then the remote config
 * sync (which makes the config ready and passes its input on), then the country sync (with the
 * given country and language), whose output (checksums, countryChanged) feeds the
 * static page, translation, shortcut and emergency message syncs, the secured config sync (the
 * SSO settings the login reads) and the Mindshift sync (which hands the local cart over to the
 * Mindshift cart once the country's configuration has the Mindshift checkout). The unique name and the
 * translation request's tag are "translationSyncTag", which the start and country screens observe;
 * the country screen reads the country sync's output by its tag, "countrySyncTag".
 */
class WorkScheduler {

    fun schedule(context: Context, inputData: Data, policy: ExistingWorkPolicy) {
        val countrySync = OneTimeWorkRequestBuilder<CountrySyncWorker>().setInputData(inputData).addTag(COUNTRY_SYNC_TAG).build()
        val followUps: List<OneTimeWorkRequest> = listOf(
            OneTimeWorkRequestBuilder<StaticPageSyncWorker>().build(),
            OneTimeWorkRequestBuilder<TranslationSyncWorker>().addTag(TRANSLATION_SYNC_TAG).build(),
            OneTimeWorkRequestBuilder<ShortcutsSyncWorker>().build(),
            OneTimeWorkRequestBuilder<EmergencyMessageSyncWorker>().build(),
            OneTimeWorkRequestBuilder<SecuredConfigSyncWorker>().build(),
            OneTimeWorkRequestBuilder<MindshiftSyncWorker>().build(),
        )
        WorkManager.getInstance(context)
            .beginUniqueWork(TRANSLATION_SYNC_TAG, policy, OneTimeWorkRequestBuilder<OnlineCheckWorker>().build())
            .then(OneTimeWorkRequestBuilder<RemoteConfigSyncWorker>().setInputData(inputData).build())
            .then(countrySync)
            .then(followUps)
            .enqueue()
    }

    private companion object {
        const val TRANSLATION_SYNC_TAG = "translationSyncTag"
        const val COUNTRY_SYNC_TAG = "countrySyncTag"
    }
}
