/*
 * Keeps product reminders through ProductReminderDao, and in fetchReminderModels checks them
 * against ProductApi. Most methods forward straight to the DAO. fetchReminderModels turns all
 * local reminders into models, requests those product ids from the server, and marks which ones
 * came back.
 */
package product.reminder

import androidx.lifecycle.LiveData
import app.dao.ProductReminderDao
import app.model.ProductReminderEntity
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel
import com.velvevex.eci.service.viewstatemodel.mapper.toReminderModels
import com.velvevex.mobile.model.local.Products
import productapi.ProductApi
import timber.log.Timber
import java.io.IOException

class ProductReminderRepository(
    private val productApi: ProductApi,
    private val productReminderDao: ProductReminderDao
) {
    /**
     * Read once at construction, so getReminderCount always returns this same LiveData instance.
     */
    private val reminderCount = productReminderDao.reminderCountLive

    fun insert(productReminderEntity: ProductReminderEntity) = productReminderDao.insertReminder(productReminderEntity)
    fun isProductReminded(productId: Long) = productReminderDao.hasReminder(productId)
    fun clear() = productReminderDao.deleteAllReminders()
    fun countForProduct(productId: Long): Int = productReminderDao.getReminderIdForProduct(productId)
    /**
     * A null list from the DAO gives an empty list, and null rows are dropped.
     */
    fun getAllReminders(): List<ProductReminderEntity> = productReminderDao.all.orEmpty().filterNotNull()
    fun getReminder(productId: Long): ProductReminderEntity? = productReminderDao.getReminder(productId)
    fun getReminderCount(): LiveData<Int> = reminderCount
    fun countAll(): Int = productReminderDao.reminderCount

    suspend fun fetchReminderModels(countryCode: String, languageCode: String): List<ProductReminderModel> {
        val localRemindedModels = getAllReminders().toReminderModels()
        // With no local reminders, no request is sent.
        if (localRemindedModels.isEmpty()) return localRemindedModels
        val products = Products().apply {
            productIds = localRemindedModels.map { it.productId }
        }
        try {
            val response = productApi.getProductsForOverviewDisplay(countryCode, languageCode, products).execute()
            // When the response is not successful, no existsOnServer flag is changed.
            if (response.isSuccessful) {
                val remoteProducts = response.body()?.products
                // Example: local ids 1 and 2 with a response listing only 2 set product 1 to false
                // and product 2 to true. A null body or product list sets every model to false.
                localRemindedModels.forEach { localRemindedModel ->
                    val remoteProduct = remoteProducts?.find { it.productId == localRemindedModel.productId }
                    localRemindedModel.existsOnServer = remoteProduct != null
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught and logged, and the models are returned unchanged.
            Timber.e(e)
        }
        return localRemindedModels

    }
}
