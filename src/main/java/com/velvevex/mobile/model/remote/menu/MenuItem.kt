/*
 * Models one menu entry, which may hold nested SubMenuItems parsed by Jackson, and flattens the
 * whole tree into an Android Parcel. writeToParcel and the parcel constructor walk the same fixed
 * field order and recurse into each sub-item in place, so any field that is added, removed or
 * moved must change in both in step.
 */
package com.velvevex.mobile.model.remote.menu

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class MenuItem(
    val menuItemType: MenuItemType? = null,
    val menuItemStringFallback: String? = null,
    val menuItemSubtitleStringFallback: String? = null,
    val menuItemSubString: String? = null,
    val iconKey: String? = null,
    val sort: String? = null,
    val newBadge: Boolean = false,
    val url: String? = null,
    @JsonProperty("SubMenuItems")
    val subMenuItems: List<MenuItem> = arrayListOf(),
    val isSeparator: Boolean = false,
    val staticPageType: String? = null,
    val iconUrl: String? = null,
    val hasExtraSpacing: Boolean = false,
    var badgeText: String? = null
) : Parcelable, Serializable {
    /**
     * Booleans travel as ints, and any nonzero value reads as true. Strings are read directly
     * because Parcel keeps null strings.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MenuItemType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        ArrayList<MenuItem>().also { items ->
            val size = parcel.readInt()

            for (index in 0 until size) {
                items.add(MenuItem.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (menuItemType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(menuItemType.name)
        }
        parcel.writeString(menuItemStringFallback)
        parcel.writeString(menuItemSubtitleStringFallback)
        parcel.writeString(menuItemSubString)
        parcel.writeString(iconKey)
        parcel.writeString(sort)
        // Writes 1 for true and 0 for false, which matches the nonzero check on read.
        parcel.writeInt(if (newBadge) 1 else 0)
        parcel.writeString(url)
        parcel.writeInt(subMenuItems.size)
        subMenuItems.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSeparator) 1 else 0)
        parcel.writeString(staticPageType)
        parcel.writeString(iconUrl)
        parcel.writeInt(if (hasExtraSpacing) 1 else 0)
        // badgeText is the only mutable field, and the copy receives whatever value it holds at
        // the moment of writing.
        parcel.writeString(badgeText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
            return MenuItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
