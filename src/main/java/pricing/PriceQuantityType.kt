package pricing

/**
 * Price quantity type
 */
internal enum class PriceQuantityType{
    /**
     * Only two quantity kinds exist, so a when over them needs no else branch.
     */
    SINGLE,

    TOTAL
}
