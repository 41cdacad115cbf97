/*
 * Stores vouchers in Room with deletes, list, Flow and count reads, and activation that leaves one
 * voucher active; hasValidVoucher checks stored vouchers against a country.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.ValidationResult2
import app.model.VoucherEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class VoucherDao {
    @Query("DELETE FROM vouchers_table WHERE id IN (:ids)")
    abstract fun deleteVouchers(ids: List<Long>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertVoucher(voucherEntity: VoucherEntity): Long

    @Query("DELETE FROM vouchers_table WHERE id = :id")
    abstract fun deleteVoucher(id: Long): Int

    @Query("SELECT * FROM vouchers_table")
    abstract fun getAllVouchers(): List<VoucherEntity>

    @Query("SELECT * FROM vouchers_table")
    abstract fun getVouchersFlow(): Flow<List<VoucherEntity>>

    @Update
    abstract fun updateVouchers(voucherEntities: List<VoucherEntity>)

    /**
     * If several rows were active, LIMIT 1 returns just one of them.
     */
    @Query("SELECT * FROM vouchers_table WHERE isActive = 1 LIMIT 1")
    abstract fun getActiveVoucher(): VoucherEntity?

    @Query("SELECT * FROM vouchers_table WHERE id = :id LIMIT 1")
    abstract fun getVoucherById(id: Long): VoucherEntity?

    @Query("SELECT COUNT(*) FROM vouchers_table")
    abstract fun getVoucherCount(): Int

    @Query("SELECT COUNT(*) FROM vouchers_table")
    abstract fun getVoucherCountLive(): LiveData<Int>

    /**
     * Inside one transaction every stored voucher is marked inactive and rewritten, then the given
     * one is marked active and written; REPLACE overwrites its stored copy, so afterwards it is
     * the only active row. Returns its row id.
     */
    @Transaction
    open fun activateVoucher(voucherEntity: VoucherEntity): Long {
        getAllVouchers().forEach { voucher ->
            voucher.isActive = false
            insertVoucher(voucher)
        }
        voucherEntity.isActive = true
        return insertVoucher(voucherEntity)
    }

    /**
     * any stops at the first voucher validated as VALID; an empty table gives false.
     */
    fun hasValidVoucher(countryCode: String): Boolean {
        return getAllVouchers().any { voucher ->
            val validationResult = voucher.validateForCountry(countryCode)
            validationResult == ValidationResult2.VALID
        }
    }
}
