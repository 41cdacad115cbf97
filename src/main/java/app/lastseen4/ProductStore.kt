/*
 * Declares storage operations for LastSeenProductEntity records: limited reads, either observed as
 * LiveData or fetched once, plus lookup by id, insertion, trimming and counting.
 */
package app.lastseen4

import androidx.lifecycle.LiveData
import app.model.LastSeenProductEntity

interface ProductStore {

    fun observeProducts(limit: Int): LiveData<List<LastSeenProductEntity>>

    fun getProducts(limit: Int): List<LastSeenProductEntity>

    fun getAll(): List<LastSeenProductEntity>

    fun findPosition(productId: Long): Int

    fun insert(product: LastSeenProductEntity): Long

    fun trimTo(size: Int)

    fun count(): Int
}
