package app.model.store

import android.os.Parcel
import android.os.Parcelable

/**
 * The store detail's features section: its title and the names of the features the store has.
 */
data class CharacteristicsModel(
    val characteristicsTitle: String = "",
    val characteristics: List<String> = emptyList()
) : Parcelable {
    // StoreDetailModel embeds these fields inline in its own parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(characteristicsTitle)
        parcel.writeStringList(characteristics)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CharacteristicsModel> {
        override fun createFromParcel(parcel: Parcel) =
            CharacteristicsModel(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<CharacteristicsModel?> =
            arrayOfNulls(size)
    }
}
