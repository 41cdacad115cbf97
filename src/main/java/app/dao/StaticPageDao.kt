/*
 * Stores static pages in Room keyed by Id and looked up by link_type, with bulk insert-or-replace,
 * deletion by id list and a type check.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.StaticPageEntity

@Dao
abstract class StaticPageDao {
    @get:Query("Select * FROM static_page_table")
    abstract val staticPages: List<StaticPageEntity>

    /**
     * Every stored Id, in no guaranteed order.
     */
    @get:Query("SELECT Id FROM static_page_table")
    abstract val remainingIds: List<Long>

    /**
     * An empty list matches no rows.
     */
    @Query("DELETE FROM static_page_table WHERE Id in (:remainingIds)")
    abstract fun deleteByIds(remainingIds: List<Long>)

    @Query("SELECT count(*) FROM static_page_table WHERE link_type = :type")
    abstract fun countByType(type: String): Int

    @Query("SELECT name FROM static_page_table WHERE link_type = :type")
    abstract fun getNameByType(type: String): String

    @Query("SELECT * FROM static_page_table WHERE link_type = :type")
    abstract fun getStaticPageByType(type: String): StaticPageEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStaticPages(staticPageEntities: List<StaticPageEntity>)

    /**
     * True only when exactly one row has this link_type; zero or several matches give false.
     */
    open fun isOfType(type: String): Boolean {
        return countByType(type) == 1
    }
}
