/*
 * Holds the key-value params that Jackson maps from the JSON "Params" field, and parcels them as a
 * count followed by each param's two strings. AvailabilityFilter embeds this layout inline, so its
 * reader depends on the order used here.
 */
package com.velvevex.eci.service.remote.model.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class DataPostPayload(
    @JsonProperty("Params")
    val params: List<DataPostPayloadParam> = emptyList()
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(params.size)
        for (param in params) {
            param.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DataPostPayload> {
        override fun createFromParcel(parcel: Parcel): DataPostPayload {
            // The count is both the list's initial capacity and the loop counter. For example, a
            // count of 2 reads two params in order and stops at 0.
            var i = parcel.readInt()
            val list = ArrayList<DataPostPayloadParam>(i)

            while (i != 0) {
                list.add(DataPostPayloadParam.CREATOR.createFromParcel(parcel))
                i--
            }

            return DataPostPayload(list)
        }

        override fun newArray(size: Int): Array<DataPostPayload?> {
            return arrayOfNulls(size)
        }
    }

}
