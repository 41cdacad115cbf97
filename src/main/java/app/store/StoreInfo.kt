package app.store

/**
 * distanceStoreToUser is required. Pass DistanceStoreToUser() when no distance is known.
 */
data class StoreInfo(
    val id: String,
    val streetAndHouseNumber: String,
    val zipCodeCityAndDistrict: String,
    val isUsersStore: Boolean,
    val openingHours: String,
    /** Distance from the user to the store. */
    val distanceStoreToUser: app.store.DistanceStoreToUser,
    val latitude: Double,
    val longitude: Double,
    /** Operator website URL of the store. */
    val storeOperatorUrl: String,
    val characteristics: StoreDetailCharacteristics,
    val store: com.velvevex.mobile.model.remote.Store
)
