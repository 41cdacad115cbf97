/*
 * Holds a list of key/value search params. It can be built from JSON through JsonParser or passed
 * between Android components as a Parcel. The parcel layout is the param count followed by each
 * param's own fields. writeToParcel and createFromParcel must therefore keep the same order, or
 * reading shifts onto the wrong values.
 */
package com.velvevex.mobile.model.remote.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import appsupport.JsonParser

@SuppressLint("ParcelCreator")
data class DataPostPayload(
    @JsonProperty("Params") val params: List<DataPostPayloadParam> = listOf()
) : Parcelable, Serializable {
    companion object {
        private const val serialVersionUID = 0L
        @JvmField
        val CREATOR: Parcelable.Creator<DataPostPayload> = object : Parcelable.Creator<DataPostPayload> {
            override fun createFromParcel(source: Parcel): DataPostPayload {
                // The count written first by writeToParcel; it sets how many params to read back.
                val size = source.readInt()
                val list = mutableListOf<DataPostPayloadParam>()
                repeat(size) {
                    // Each param reads its own fields from the shared parcel, moving the read
                    // position on for the next one.
                    list.add(DataPostPayloadParam.CREATOR.createFromParcel(source))
                }
                return DataPostPayload(params = list)
            }

            override fun newArray(size: Int): Array<DataPostPayload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { parcel ->
            params.let {
                parcel.writeInt(it.size)
                it.forEach { param ->
                    param.writeToParcel(parcel, flags)
                }
            }
        }
    }
}

/**
 * Parses this JSON string into a DataPostPayload through JsonParser.
 */
fun String.parseDataPostPayloadFromJson(): DataPostPayload =
    JsonParser.fromJson(this, DataPostPayload::class.java)
