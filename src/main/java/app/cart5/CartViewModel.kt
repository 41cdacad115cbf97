/*
 * Exposes the stored shopping cards to the UI. Entities read through the DAO become OrderUserData
 * via toCardModel, which is given the barcode encoder, and saveCard converts the other way before
 * inserting.
 */
package app.cart5

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.barcode.BarcodeBitmapEncoder
import app.config.backend.ApiResponseHandler
import app.dao.CustomerShoppingCardDao
import app.model.CustomerShoppingCardEntity
import app.qrcode.toCardModel
import app.qrcode.toShoppingCard
import checkout.userdata.OrderUserData

class CartViewModel(
    private val customerShoppingCardDao: CustomerShoppingCardDao,
    private val qrCodeUtils: BarcodeBitmapEncoder
) : ApiResponseHandler() {

    /**
     * Read from the DAO on every access, not cached.
     */
    val cartCount: Int
        get() = customerShoppingCardDao.customerShoppingCardCount

    fun getCardQuantity(cardId: Long): Int = customerShoppingCardDao.deleteCustomerShoppingCard(cardId)

    /**
     * Each emission of the DAO's LiveData list is converted item by item, so observers get a new
     * list whenever the stored cards change.
     */
    fun observeCards(): LiveData<List<OrderUserData>> {
        return customerShoppingCardDao.customerShoppingCards.map { customerShoppingCards ->
            customerShoppingCards.map {
                it.toCardModel(qrCodeUtils)
            }
        }
    }

    /**
     * When no card is stored under cardId, a new entity with only countryCode set is converted and
     * returned; it is not saved.
     */
    fun getCardOrDefault(cardId: Long, countryCode: String): OrderUserData {
        return customerShoppingCardDao.getCustomerShoppingCard(cardId)?.toCardModel(qrCodeUtils)
                ?: CustomerShoppingCardEntity(countryCode = countryCode).toCardModel(qrCodeUtils)
    }

    fun observeHasCards(): LiveData<Boolean> {
        return customerShoppingCardDao.customerShoppingCards.map {
            it.isNotEmpty()
        }
    }

    fun saveCard(customerShoppingCardModel: OrderUserData): Long {
        return customerShoppingCardDao.insertCustomerShoppingCard(customerShoppingCardModel.toShoppingCard())
    }
}
