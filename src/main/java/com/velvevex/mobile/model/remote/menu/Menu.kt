/*
 * Models one menu received from a remote source, with Jackson mapping the JSON key MenuItems to
 * its item list, and lets it cross Android process boundaries as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and each MenuItem's own
 * layout is nested inline after a count.
 */
package com.velvevex.mobile.model.remote.menu

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class Menu(
    val menuId: Long,
    val menuActionType: MenuActionType? = null,
    val menuType: MenuType? = null,
    val iconKey: String? = null,
    @JsonProperty("MenuItems")
    val menuItems: List<MenuItem>
) : Parcelable, Serializable {
    /**
     * Each nullable enum is preceded by an int flag, where 0 means null and no name follows. A
     * name not in the enum makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else MenuActionType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else MenuType.valueOf(parcel.readString()!!),
        parcel.readString(),
        ArrayList<MenuItem>().also { items ->
            val size = parcel.readInt()

            for (index in 0 until size) {
                items.add(MenuItem.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(menuId)
        if (menuActionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(menuActionType.name)
        }
        if (menuType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(menuType.name)
        }
        parcel.writeString(iconKey)
        // The count is written first so the reader knows how many nested items to consume, and an
        // empty list writes just 0.
        parcel.writeInt(menuItems.size)
        menuItems.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
