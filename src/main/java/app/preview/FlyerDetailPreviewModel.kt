/*
 * Describes one page preview of a flyer and makes it Parcelable by hand, with writeToParcel and
 * PreviewModelCreator sharing one field order.
 */
package app.preview

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean

data class FlyerDetailPreviewModel(
    val pageNumber: String = "1",
    val thumbnail: String = "",
    val isActive: ObservableBoolean = ObservableBoolean(
        false)) : Parcelable {

  override fun describeContents() = 0

  /**
   * The order here must match createFromParcel. isActive is written as a nested Parcelable,
   * because ObservableBoolean implements Parcelable.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(pageNumber)
    writeString(thumbnail)
    writeParcelable(isActive, flags)
  }

  class PreviewModelCreator : Parcelable.Creator<FlyerDetailPreviewModel> {

    override fun createFromParcel(parcel: Parcel): FlyerDetailPreviewModel {
      // Fields are read back in write order, and the !! assertions throw if a null string or flag
      // comes back.
      return FlyerDetailPreviewModel(parcel.readString()!!, parcel.readString()!!,
          parcel.readParcelable<ObservableBoolean>(FlyerDetailPreviewModel::class.java.classLoader)!!)
    }

    override fun newArray(size: Int): Array<FlyerDetailPreviewModel?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<FlyerDetailPreviewModel> = PreviewModelCreator()
  }
}
