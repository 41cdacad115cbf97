/*
 * Wraps an id and an optional list of menus, and parcels the list behind a presence flag so that
 * null and empty stay distinct.
 */
package com.velvevex.mobile.model.remote.menu

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class MenuConfiguration(
        val menuConfigurationId: Long = 0,
        @JsonProperty("Menu")
        val menus: List<Menu>? = null
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            if (parcel.readInt() == 0) null else ArrayList<Menu>().also { menus ->
                parcel.run {
                    val size = readInt()

                    for (index in 0 until size) {
                        menus.add(Menu.createFromParcel(this))
                    }
                }
            }
    )

    /**
     * The layout must mirror the parcel constructor: id, then the flag, then the count and menus
     * only when the list is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(menuConfigurationId)

        if (menus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(menus.size)

            menus.forEach { menu ->
                menu.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MenuConfiguration> {
        override fun createFromParcel(parcel: Parcel): MenuConfiguration {
            return MenuConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<MenuConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
