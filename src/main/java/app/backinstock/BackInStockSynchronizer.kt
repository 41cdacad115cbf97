/*
 * Keeps a local table of back-in-stock product subscriptions in step with a remote endpoint and
 * with the product catalogue. Subscribe and unsubscribe requests are signed and posted
 * synchronously on the injected dispatcher. The local row is inserted or deleted, and an in-memory
 * pending counter moved, only when the server answers 200. filterBackInStock asks the product API
 * which stored products still allow notifications and drops the rest, and updateSyncFlag combines
 * that pass with unsubscribing recently updated rows. Every counter change is published as a
 * previous/current map through countState.
 */
package app.backinstock

import app.abtest.Preference
import app.backinstock.api.BackInStockApi
import app.config.ConfigManager
import app.config2.ConfigKey
import app.abtest.ProductReminderExpiry
import app.dao.ProductDao
import app.model.BackInStockNotificationEntity
import app.network.client.ApiResponse
import app.salesforce.ContactKeyProvider
import app.signature.AppSignature
import appsupport.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.push.backinstock.repository.model.BackInStockNotification
import com.velvevex.mobile.push.backinstock.repository.model.BackInStockOperation
import com.velvevex.mobile.push.backinstock.repository.model.BackInStockPayload
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import productapi.ProductApi
import retrofit2.Call
import timber.log.Timber

class BackInStockSynchronizer(
    private val backInStockNotificationApi: BackInStockApi,
    private val appSignature: AppSignature,
    private val configRepository: ConfigManager,
    private val backInStockNotificationDao: ProductDao,
    private val salesforceCustomerRepository: ContactKeyProvider,
    private val productApi: ProductApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Seeded from the DAO once at construction and afterwards changed only by incrementCount and
     * decrementCount, so it can differ from getStoredCount if rows change by other means.
     */
    private var pendingCount = backInStockNotificationDao.getProductCount()
    /**
     * Carries one-shot Events keyed by PREVIOUS_COUNT and CURRENT_COUNT; postValue lets code
     * running on the background dispatcher publish without switching threads.
     */
    private val countState = MutableLiveData<Event<Map<String, Int>>>()

    private fun decrementCount() {
        // The postfix decrement keeps the old value in from, so a count of 3 posts
        // PREVIOUS_COUNT=3 and CURRENT_COUNT=2.
        val from = pendingCount--
        postCountChangeFor(from, pendingCount)
    }

    private fun incrementCount() {
        val from = pendingCount++
        postCountChangeFor(from, pendingCount)
    }

    private fun postCountChangeFor(oldCount: Int, newCount: Int) {
        countState.postValue(Event(hashMapOf(PREVIOUS_COUNT to oldCount, CURRENT_COUNT to newCount)))
    }

    /**
     * Re-read from config on every access, so a pass that needs one consistent mode must copy it
     * first, as filterBackInStock does.
     */
    private val isEanMode: Boolean
        get() = configRepository.getConfig(ConfigKey.UseEanInBackInStock)

    suspend fun subscribe(entity: BackInStockNotificationEntity): ApiResponse<Unit> {
        val payload = buildPayload(entity.erpNumber, BackInStockOperation.SUBSCRIBE)
        return saveAndIncrement(payload, entity)
    }

    private suspend fun saveAndIncrement(
        payload: BackInStockPayload,
        entity: BackInStockNotificationEntity
    ): ApiResponse<Unit> {
        // The row is stored and counted only inside the success callback, so a failed subscribe
        // leaves local state unchanged.
        return executeRequest(payload) {
            insertEntity(entity)
            incrementCount()
        }
    }

    /**
     * Returns true when subscribe got 200 or when unsubscribe did not, so the result matches
     * whether a local row exists after the call; a network failure (status 0) while unsubscribing
     * therefore returns true.
     */
    suspend fun toggleSubscription(entity: BackInStockNotificationEntity): Boolean {
        return if (!isSubscribed(entity.erpNumber)) {
            subscribe(entity).httpStatusCode == 200
        } else {
            unsubscribe(entity.erpNumber).httpStatusCode != 200
        }
    }

    suspend fun unsubscribe(productNumber: String): ApiResponse<Unit> {
        val payload = buildPayload(productNumber, BackInStockOperation.UNSUBSCRIBE)
        return sendPayload(payload)
    }

    /**
     * Sends an unsubscribe for every notification that filterBackInStock keeps, which includes all
     * stored rows when the product request did not succeed.
     */
    suspend fun unsubscribeOutOfStock() {
        unsubscribeNotifications(filterBackInStock())
    }

    private suspend fun unsubscribeNotifications(notifications: List<BackInStockNotification>) {
        // The locale string is built once for the whole batch, while the contact key and timestamp
        // are read per payload; requests run one after another and their status codes are ignored.
        val contactKeyBis = buildContactKey()
        notifications.forEach { notification ->
            val payload = BackInStockPayload(
                contactId = salesforceCustomerRepository.contactKey,
                productId = notification.erpNumber,
                operation = BackInStockOperation.UNSUBSCRIBE,
                locale = contactKeyBis,
                timestamp = (System.currentTimeMillis() / 1000).toInt()
            )

            sendPayload(payload)
        }
    }

    /**
     * On 200 the stored row for the product is deleted through countForProduct and the pending
     * counter drops by one.
     */
    private suspend fun sendPayload(payload: BackInStockPayload) = executeRequest(payload) {
        countForProduct(payload.productId)
        decrementCount()
    }

    private suspend fun syncPendingNotifications(): Boolean {
        // The cutoff is now minus daysBack days in epoch seconds; with 30 days that subtracts
        // 2,592,000 seconds from the current time.
        val daysBack = if (INCLUDED_CLUSTERS.contains("store") && configRepository.getConfig(ProductReminderExpiry())) 0L else 30L
        val notifications =
            loadNotificationsSince(((System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysBack)) / 1000).toInt())

        unsubscribeNotifications(notifications)
        // True means at least one row was found to unsubscribe, whether or not those requests
        // succeeded.
        return notifications.isNotEmpty()
    }

    private suspend fun executeRequest(
        payload: BackInStockPayload,
        request: () -> Unit
    ): ApiResponse<Unit> = try {
        // Retrofit's blocking execute() and the success callback both run on the injected
        // dispatcher, so the DAO writes stay off the caller's thread.
        withContext(dispatcher) {
            val httpResponse = backInStockNotificationApi.postBackInStock(
                appSignature.getSigningHash(),
                configRepository.getConfig(Preference.CountryCode()),
                payload
            ).execute()

            // Only exactly 200 counts as success; any other code, 2xx included, is returned
            // without touching local state.
            if (httpResponse.code() == 200) {
                request()
            }

            ApiResponse<Unit>(httpStatusCode = httpResponse.code())
        }
    } catch (e: IOException) {
        Timber.e(e)
        ApiResponse(httpStatusCode = 0)
    }

    private fun insertEntity(entity: BackInStockNotificationEntity) =
        backInStockNotificationDao.insertProduct(entity)

    /**
     * Deletes the stored row for productNumber; callers pair it with decrementCount.
     */
    private fun countForProduct(productNumber: String) =
        backInStockNotificationDao.deleteProduct(productNumber)

    private fun loadNotificationsSince(unixTimeStamp: Int): List<BackInStockNotification> =
        backInStockNotificationDao.getProductsUpdatedSince(unixTimeStamp).filterNotNull().toBackInStockNotifications()

    private suspend fun buildPayload(productNumber: String, operation: BackInStockOperation) =
        BackInStockPayload(
            contactId = salesforceCustomerRepository.contactKey,
            productId = productNumber,
            operation = operation,
            locale = buildContactKey(),
            timestamp = (System.currentTimeMillis() / 1000).toInt()
        )

    /**
     * Builds a hyphenated locale tag: a country code such as en_GB becomes en-GB, while country at
     * with language de becomes de-AT.
     */
    private suspend fun buildContactKey(): String {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        return if (countryCode.contains(UNDERSCORE)) {
            countryCode.replace(UNDERSCORE, DASH)
        } else {
            "${configRepository.getConfig(Preference.LanguageCode())}$DASH${countryCode.uppercase(Locale.ROOT)}"
        }
    }

    /**
     * Returns an unexecuted Call, so the caller decides when and on which thread it runs.
     */
    private fun fetchProducts(
        notifications: List<BackInStockNotification>,
        useEan: Boolean
    ): Call<Products> {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        val languageCode = configRepository.getConfig(Preference.LanguageCode())
        val products = buildProductsQuery(notifications, useEan)

        return if (useEan) {
            productApi.getProductsByEans(countryCode, languageCode, products)
        } else {
            productApi.getProductsByErpNumbers(countryCode, languageCode, products)
        }
    }

    private fun buildProductsQuery(
        notifications: List<BackInStockNotification>,
        useEan: Boolean
    ): Products {
        // In EAN mode the stored erpNumber values are sent as EANs, and exactly one list is
        // filled; for example, three notifications in EAN mode give three productEans and no
        // productEprNumbers.
        val eanList: List<String> =
            if (useEan) notifications.map { it.erpNumber } else emptyList()
        val erpNumbers: List<String> =
            if (useEan) emptyList() else notifications.map { it.erpNumber }

        return Products(productEprNumbers = erpNumbers, productEans = eanList)
    }

    fun isSubscribed(productNumber: String): Boolean = backInStockNotificationDao.hasProduct(productNumber)

    suspend fun updateSyncFlag() {
        // filterBackInStock runs on the caller's context with a blocking request and may already
        // delete rows; the posted event repeats the surviving size as both previous and current.
        val size = filterBackInStock().size
        countState.postValue(Event(hashMapOf(PREVIOUS_COUNT to size, CURRENT_COUNT to size)))

        if (!syncPendingNotifications()) return

        // The flag is set only when syncPendingNotifications found rows to unsubscribe.
        configRepository.updateLocalConfig(Preference.ProductReminderExpiredDeleted(true))
    }

    fun getPendingCount(): Int = pendingCount

    fun getStoredCount(): Int = backInStockNotificationDao.getProductCount()

    fun getCountState(): LiveData<Event<Map<String, Int>>> = countState

    /**
     * A row is deleted locally, counted down and dropped from the result when its product or
     * matching variant has notifications disabled, or when nothing matches. An unsuccessful
     * response leaves the list whole, and a logged exception returns it with the removals made so
     * far.
     */
    fun filterBackInStock(): List<BackInStockNotification> {
        val backInStockNotifications =
            backInStockNotificationDao.getAllProducts().toBackInStockNotifications().toMutableList()

        if (backInStockNotifications.isNotEmpty()) {
            try {
                // the config flag decides whether products are matched by EAN or by ERP number
                val isEanMode = isEanMode
                val httpResponse = fetchProducts(backInStockNotifications, isEanMode).execute()

                if (httpResponse.isSuccessful) {
                    val products = httpResponse.body()?.products
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    val iterator = backInStockNotifications.iterator()

                    // For example, rows A, B and C against a response with A enabled, a disabled
                    // variant B and no C: A stays, B and C are deleted, and the counter drops by
                    // two.
                    while (iterator.hasNext()) {
                        val notification = iterator.next()
                        // Top-level products are matched first; a null products list gives no
                        // match here.
                        val product = products?.firstOrNull { product ->
                            (if (isEanMode) product.ean else product.erpNumber) == notification.erpNumber
                        }

                        if (product == null) {
                            // Falls back to the first product whose variants contain the id and
                            // takes that variant; with no match isEnabled is false, so a
                            // successful response with a null body removes every row.
                            val productVariant = products?.firstOrNull { product ->
                                product.productVariants.any { productVariant ->
                                    (if (isEanMode) productVariant.ean else productVariant.erpNumber) == notification.erpNumber
                                }
                            }?.productVariants?.firstOrNull { productVariant ->
                                (if (isEanMode) productVariant.ean else productVariant.erpNumber) == notification.erpNumber
                            }

                            val isEnabled = productVariant?.backInStockNotificationEnabled ?: false

                            if (isEnabled) continue

                            countForProduct(notification.erpNumber)
                            decrementCount()

                            iterator.remove()
                        } else {
                            if (!product.backInStockNotificationEnabled) {
                                countForProduct(notification.erpNumber)
                                decrementCount()

                                iterator.remove()
                            }
                        }
                    }
                }
            } catch (e: ConcurrentModificationException) {
                Timber.e(e)
            } catch (e: IOException) {
                Timber.e(e)
            }
        }

        return backInStockNotifications
    }

    companion object {

        /**
         * Separators used when turning country codes into locale tags.
         */
        internal const val DASH = "-"
        internal const val UNDERSCORE = "_"
        /**
         * Keys of the map posted through countState.
         */
        internal const val PREVIOUS_COUNT = "PREVIOUS_COUNT"
        internal const val CURRENT_COUNT = "CURRENT_COUNT"
        private const val RC = "rc"
        private const val TC = "tc"
        private val INCLUDED_CLUSTERS = listOf(TC, RC)
    }
}
