package app.location2

/**
 * States of location permission and location availability.
 */
enum class LocationPermissionState {
    /**
     * Listed first, so UNKNOWN has ordinal 0. Reordering changes every ordinal.
     */
    UNKNOWN,
    LOCATABLE,
    MISSING_PERMISSION,
    PERMISSION_DENIED,
    LOCATION_SERVICE_DISABLED
}
