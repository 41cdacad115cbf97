package pricelabel

/** Where a price label sits: on the left, on the right, or primary price right and secondary left. */
enum class PriceAlignment {
    LEFT,
    RIGHT,
    PRIMARY_RIGHT_SECONDARY_LEFT,
}
