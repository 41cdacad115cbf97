package pricing

/**
 * Price display type
 */
internal enum class PriceDisplayType {
    LIDL_PRICE,

    LIDL_PLUS_PRICE,

    /**
     * Shows both price kinds; the two values above show one each.
     */
    LIDL_PLUS_AND_LIDL_PRICE
}
