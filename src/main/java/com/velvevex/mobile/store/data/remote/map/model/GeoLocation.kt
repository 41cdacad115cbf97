/*
 * Holds a point's latitude and longitude in degrees. Jackson reads it from the reply's "lat" and
 * "lng" keys, and it is passed between Android components as a Parcelable.
 */
package com.velvevex.mobile.store.data.remote.map.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A point on the map in degrees. The geocoding reply names its keys "lat" and "lng".
 */
data class GeoLocation(
    @JsonProperty("lat") val latitude: Double,
    @JsonProperty("lng") val longitude: Double
) : Parcelable {
    /**
     * The zero flags say the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GeoLocation> = object : Parcelable.Creator<GeoLocation> {
            // The order of reading must match writeToParcel. Kotlin evaluates the arguments left
            // to right, so the first readDouble fills latitude.
            override fun createFromParcel(source: Parcel): GeoLocation = GeoLocation(source.readDouble(), source.readDouble())
            override fun newArray(size: Int): Array<GeoLocation?> = arrayOfNulls(size)
        }
    }
}
