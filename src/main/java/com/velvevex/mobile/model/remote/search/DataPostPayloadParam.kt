/*
 * A single key/value search parameter that can be parceled or serialized. Its parcel form is two
 * strings, key then value.
 */
package com.velvevex.mobile.model.remote.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class DataPostPayloadParam(
    val key: String = "",
    var value: String = ""
) : Parcelable, Serializable {
    companion object {
        @JvmField
        @Suppress("HasPlatformType")
        val CREATOR = object : Parcelable.Creator<DataPostPayloadParam> {
            override fun createFromParcel(source: Parcel) =
                DataPostPayloadParam(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<DataPostPayloadParam>(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { parcel ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }
}
