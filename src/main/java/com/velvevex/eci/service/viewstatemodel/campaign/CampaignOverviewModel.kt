/*
 * Models a campaign overview entry that can nest child entries of the same type, carrying display
 * and navigation fields and a tracking tag chosen from the view type. writeToParcel and
 * CREATOR.createFromParcel share one hand-written field order, so any field added or moved has to
 * change both in step. Booleans travel as ints 0 or 1, enums as their names, and lists as a count
 * followed by the items. A String extension turns a JSON array into models.
 */
package com.velvevex.eci.service.viewstatemodel.campaign

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.remote.DisclaimerText
import com.velvevex.mobile.model.remote.campaign.CampaignType
import com.velvevex.mobile.model.remote.search.DataPostPayload
import appsupport.JsonParser

/**
 * A data class to describe a common campaign overview model.
 */
@Keep
data class CampaignOverviewModel(
    val id: String = "",
    override val viewType: Int = 0,
    val type: CampaignType = CampaignType.UNKNOWN,
    val title: String = "",
    val subTitle: String = "",
    val navigationTitle: String = "",
    val shortTitle: String = "",
    val imageUrl: String = "",
    val url: String = "",
    val dataPath: String = "",
    val appLinkUrl: String = "",
    val dataPostPayload: DataPostPayload = DataPostPayload(),
    val isFromFilter: Boolean = false,
    val subContainerDataPath: String = "",
    val hasSubContainer: Boolean = false,
    val containerItemDisplayModeChangeIsPossible: Boolean = false,
    var containerItemDisplayMode: ContainerItemDisplayMode = ContainerItemDisplayMode.SMALL,
    val subItems: List<CampaignOverviewModel> = listOf(),
    val backgroundColor: String = "",
    val containsHeaderTeaser: Boolean = false,
    val disclaimerTexts: List<DisclaimerText> = listOf(),
    val anchorId: String = "",
) : Parcelable, CampaignOverviewBaseModel {

    // Tracking tag derived from the view type
    val atTag = when(viewType) {
        1 -> "currentCategory_banner"
        2 -> "currentCategory_title"
        // View type 3 gives "showAllCategoriesButton" when navigationTitle is blank or only
        // whitespace, else "previousCategory"; view type 7, for example, falls to the empty tag.
        3 -> if (navigationTitle.isBlank()) "showAllCategoriesButton" else "previousCategory"
        4 -> "showAllProductsButton"

        else -> ""
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignOverviewModel> {
            // Reads values in exactly the order writeToParcel writes them. Each `!!` throws if a
            // string read back is null, and valueOf throws if a stored enum name matches no
            // constant.
            override fun createFromParcel(parcel: Parcel): CampaignOverviewModel = CampaignOverviewModel(
                parcel.readString()!!,
                parcel.readInt(),
                CampaignType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<DataPostPayload>(CampaignOverviewModel::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ContainerItemDisplayMode.valueOf(parcel.readString()!!),
                mutableListOf<CampaignOverviewModel>().apply {
                    // The leading count says how many children follow. Each child is read whole by
                    // calling createFromParcel again, so a count of 2 consumes two complete nested
                    // models before backgroundColor is read.
                    repeat(parcel.readInt()) {
                        add(createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                mutableListOf<DisclaimerText>().apply {
                    repeat(parcel.readInt()) {
                        // Disclaimers are written with writeParcelable, which stores class
                        // information, so they are read back through readParcelable using this
                        // class's loader.
                        add(parcel.readParcelable(CampaignOverviewModel::class.java.classLoader)!!)
                    }
                },
                parcel.readString()!!
            )

            // The array slots start as null, as the Creator contract expects.
            override fun newArray(size: Int): Array<CampaignOverviewModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format that createFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(viewType)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(navigationTitle)
        dest.writeString(shortTitle)
        dest.writeString(imageUrl)
        dest.writeString(url)
        dest.writeString(dataPath)
        dest.writeString(appLinkUrl)
        dest.writeParcelable(dataPostPayload, flags)
        dest.writeInt(if (isFromFilter) 1 else 0)
        dest.writeString(subContainerDataPath)
        dest.writeInt(if (hasSubContainer) 1 else 0)
        dest.writeInt(if (containerItemDisplayModeChangeIsPossible) 1 else 0)
        dest.writeString(containerItemDisplayMode.name)
        // Children are written inline through their own writeToParcel, with no class header, which
        // is why the reader calls createFromParcel directly instead of readParcelable.
        subItems.apply {
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(backgroundColor)
        dest.writeInt(if (containsHeaderTeaser) 1 else 0)
        disclaimerTexts.apply {
            dest.writeInt(size)
            forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(anchorId)
    }
}

/**
 * If JsonParser returns null, the result is an empty array rather than null.
 */
fun String.parseCampaignOverviewModels(): Array<CampaignOverviewModel> {
    return JsonParser.fromJson(this, Array<CampaignOverviewModel>::class.java) ?: emptyArray()
}
