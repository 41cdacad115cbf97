/*
 * Single key-value entry of a DataPostPayload, parceled as two strings in key-then-value order.
 */
package com.velvevex.eci.service.remote.model.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class DataPostPayloadParam(val key: String = "", val value: String = "") : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<DataPostPayloadParam> {
        override fun createFromParcel(parcel: Parcel): DataPostPayloadParam {
            // Kotlin evaluates arguments left to right, so the first string read becomes the key.
            // Null strings fall back to empty.
            return DataPostPayloadParam(parcel.readString() ?: "", parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<DataPostPayloadParam?> {
            return arrayOfNulls(size)
        }
    }
}
