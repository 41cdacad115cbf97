/*
 * Parcelable detail model for one store that writes and reads its fields by hand. The nested
 * opening-hours, characteristics and regionalization models are written inline into the same
 * parcel and read back through their own CREATORs. The read order in createFromParcel must match
 * the write order in writeToParcel field for field.
 */
package app.model.store

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class StoreDetailModel(
    private val storeId: String = "",
    private val warehouseKey: String = "",
    private val addressTitle: String = "",
    private val address: String = "",
    val city: String = "",
    val street: String = "",
    private val extrasTitle: String = "",
    val zipCode: String = "",
    val distance: String = "",
    private val index: String = "",
    private val openingHours: String = "",
    private val regionalizationSelectorModel: RegionalizationSelectorModel = RegionalizationSelectorModel(),
    val openingHoursModel: StoreOpeningHoursModel = StoreOpeningHoursModel(),
    val characteristicsModel: CharacteristicsModel = CharacteristicsModel(),
    private val storeOperatorTitle: String = "",
    private val storeOperatorUrl: String? = "",
    private val storeNavigationTitle: String = "",
    private val latLng: LatLng = LatLng(0.0, 0.0)
) : Parcelable {
    /**
     * Any field added, removed or reordered here must change the same way in createFromParcel, or
     * every later read shifts onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeId)
        parcel.writeString(warehouseKey)
        parcel.writeString(addressTitle)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(extrasTitle)
        parcel.writeString(zipCode)
        parcel.writeString(distance)
        parcel.writeString(index)
        parcel.writeString(openingHours)
        // Nested models write their fields straight into this parcel with no marker, so they must
        // be read back at exactly this point in the sequence.
        regionalizationSelectorModel.writeToParcel(parcel, flags)
        openingHoursModel.writeToParcel(parcel, flags)
        characteristicsModel.writeToParcel(parcel, flags)
        parcel.writeString(storeOperatorTitle)
        // This is the only nullable string, which is why its read below has no !!.
        parcel.writeString(storeOperatorUrl)
        parcel.writeString(storeNavigationTitle)
        // The LatLng is written as a Parcelable together with its class name, and the read side
        // resolves that class through a class loader.
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StoreDetailModel> {
        /**
         * Each !! throws if the parcel holds a null string where a non-null field is expected.
         */
        override fun createFromParcel(parcel: Parcel) =
            StoreDetailModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                RegionalizationSelectorModel.CREATOR.createFromParcel(parcel),
                StoreOpeningHoursModel.CREATOR.createFromParcel(parcel),
                CharacteristicsModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(StoreDetailModel::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<StoreDetailModel?> =
            arrayOfNulls(size)
    }
}
