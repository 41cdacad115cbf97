/*
 * Caches the chosen product variant per product id through ProductVariantDao, using
 * ProductVariantMapper to convert between stored rows and VariantState. findAvailability reads a
 * row and falls back to Pending, saveAvailability writes a variant with its selected option ids,
 * and removeOldEntries hands the DAO a cutoff fourteen days back.
 */
package app.stock

import app.dao.ProductVariantDao
import app.mapper2.ProductVariantMapper
import app.product.model2.VariantState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class FenteRoRepository(
    private val fenteRoDao: ProductVariantDao,
    private val variantMapper: ProductVariantMapper,
    ) {
    /**
     * A missing row yields VariantState.Pending rather than null, so callers always get a state.
     */
    suspend fun findAvailability(productId:String) : VariantState =
        fenteRoDao.getProductVariantById(productId)?.let { productVariantModel ->
            variantMapper.toVariantModel(productVariantModel)
        } ?:  VariantState.Pending

    suspend fun removeOldEntries() {
        // Only this method switches to Dispatchers.IO; the other two run in the caller's context.
        withContext(Dispatchers.IO){
            val calendar = Calendar.getInstance()
            // Adding -14 to DAY_OF_WEEK moves the date back fourteen days, rolling into earlier
            // weeks and months.
            calendar.add(Calendar.DAY_OF_WEEK,-14)
            val beforeTwoWeeks = calendar.time

            // The cutoff is passed as epoch milliseconds.
            fenteRoDao.deleteOldEntries(beforeTwoWeeks.time)
        }

    }

    suspend fun saveAvailability(productId: String, selectedVariant: VariantState.Variant) {
        // The entity and the option ids are both built from the same productId and variant.
        fenteRoDao.saveVariantWithOptions(
            variant = variantMapper.toVariantEntity(productId, selectedVariant),
            selectedOptionIds = variantMapper.toVariantItems(productId, selectedVariant)
        )
    }
}
