package app.image2

/**
 * The source from which data was loaded.
 */
enum class DataSource {
    /**
     * Declaration order fixes each ordinal, so reordering changes any ordinal-based use.
     */
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK,
    ;
}
