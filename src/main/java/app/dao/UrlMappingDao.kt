package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.model.UrlMappingEntity

@Dao
interface UrlMappingDao {
    // Get a URL mapping by ID
    @Query("SELECT * FROM url_mapping WHERE id = :id")
    fun getUrlMapping(id: Long): UrlMappingEntity?

    // Insert a new URL mapping or replace if exists
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUrlMapping(urlMappingEntity: UrlMappingEntity): Long

    // Update an existing URL mapping
    @Update
    fun updateUrlMapping(urlMappingEntity: UrlMappingEntity): Int
}
