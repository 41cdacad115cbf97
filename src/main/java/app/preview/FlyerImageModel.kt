/*
 * Describes one flyer page image and whether it has been downloaded locally. The model is
 * flattened into a Parcel and rebuilt by ImageModelCreator, which reads the fields in the same
 * order they were written.
 */
package app.preview

import android.os.Parcel
import android.os.Parcelable

data class FlyerImageModel(val id: String = "",
                           val pageNumber: Int = 0,
                           val isDownloaded: Boolean = false,
                           val filePath: String = "",
                           val imageUrl: String = "",
                           val thumbnailUrl: String = "") : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(id)
    writeInt(pageNumber)
    // The flag is stored as an int, 1 or 0, and createFromParcel maps any nonzero value back to
    // true.
    writeInt(if (isDownloaded) 1 else 0)
    writeString(filePath)
    writeString(imageUrl)
    writeString(thumbnailUrl)
  }

  class ImageModelCreator : Parcelable.Creator<FlyerImageModel> {

    override fun createFromParcel(parcel: Parcel): FlyerImageModel {
      // The arguments follow the write order exactly, since a mismatch would shift values into the
      // wrong fields. Each !! throws if a string is read back as null.
      return FlyerImageModel(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0,
          parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<FlyerImageModel?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<FlyerImageModel> = ImageModelCreator()
  }
}
