package app.stockmap.viewmodel

/**
 * Location mode of the store map.
 */
enum class LocationMode {
    /**
     * Declaration order fixes each ordinal, so reordering changes any stored or compared ordinal
     * value.
     */
    Initial,
    UserLocation,
    UsersStoreLocation
}
