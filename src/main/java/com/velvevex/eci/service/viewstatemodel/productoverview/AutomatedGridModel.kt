/*
 * Implements Parcelable by hand for a search data path and two request payloads. writeToParcel
 * writes the path, the search payload and then the filter-reset payload, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.mobile.model.remote.search.DataPostPayload

class AutomatedGridModel(var searchDataPath: String = "", var searchDataPostPayload: DataPostPayload = DataPostPayload(), val filterResetDataPostPayload: DataPostPayload = DataPostPayload()) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchDataPath)
        parcel.writeParcelable(searchDataPostPayload, flags)
        parcel.writeParcelable(filterResetDataPostPayload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutomatedGridModel> {
        /**
         * Each read uses !!, so a null string or payload in the parcel throws a
         * NullPointerException; DataPostPayload is resolved with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): AutomatedGridModel {
            return AutomatedGridModel(
                parcel.readString()!!,
                parcel.readParcelable<DataPostPayload>(AutomatedGridModel::class.java.classLoader)!!,
                parcel.readParcelable<DataPostPayload>(AutomatedGridModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AutomatedGridModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutomatedGridModel> = Creator()
    }
}
