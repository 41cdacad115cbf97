/*
 * A country entry holds a name, language, flag resource id, checked state and language and country
 * codes, and can be passed around as Serializable or Parcelable. createFromParcel must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.velvevex.eci.service.viewstatemodel

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * isChecked is the only mutable field, so toggling it in place also changes the results of equals
 * and hashCode.
 */
data class CountryModel(val name: String, val language: String, val flagResId: Int, var isChecked: Boolean, val languageCode: String, val countryCode: String) : Serializable, Parcelable {
    companion object CREATOR : Parcelable.Creator<CountryModel> {
        const val STABILITY = 8

        override fun createFromParcel(parcel: Parcel): CountryModel {
            return CountryModel(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString() ?: "",
                    parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<CountryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(language)
        parcel.writeInt(flagResId)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(languageCode)
        parcel.writeString(countryCode)
    }
}
