/*
 * Sealed model for list rows, tagged with a type code: 0 for headers and 200 for stores, where
 * store rows pass storeId as the comparator.
 */
package app.model.store

sealed class ListItemModel(val type: Int, private val comparator: String?) {
    override fun equals(other: Any?) = hashCode() == (other?.hashCode() ?: 0)

    override fun hashCode(): Int {
        var result = type
        // A null comparator hashes to 0 through Kotlin's nullable hashCode, so a header gives 0 *
        // 31 + 0 = 0.
        result = result * 31 + comparator.hashCode()
        return result
    }

    data class ListHeaderModel(val title: String? = null) : ListItemModel(0, null)

    data class ListStoreModel(
        val address: String,
        val zipCode: String,
        val city: String,
        val distance: String,
        val storeId: String,
        private val x: Double,
        private val y: Double
    ) : ListItemModel(200, storeId)
}
