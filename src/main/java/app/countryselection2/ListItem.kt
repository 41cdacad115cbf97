package app.countryselection2

/**
 * Supported list of items for the [CountryAdapter].
 */
sealed class ListItem {
    /**
     * View type codes must stay distinct, because onCreateViewHolder picks the holder class from
     * them alone.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_COUNTRY = 1
    }

    abstract val viewType: Int
}
