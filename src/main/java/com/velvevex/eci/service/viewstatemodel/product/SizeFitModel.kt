/*
 * Carries a product's size-fit rating data: counts of ratings for each fit from very small to very
 * large, their total, a summary text, a highlight color, and image and rating URLs. Its getters
 * shape this data for display by coloring the summary's verdict and exposing the per-row counts
 * and the total. It can be sent through a Parcel or parsed from JSON. The parcel layout writes the
 * thirteen fields in declaration order, with booleans as 1 or 0, and createFromParcel reads them
 * back in that same order.
 */
package com.velvevex.eci.service.viewstatemodel.product

import android.content.Context
import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import appsupport.JsonParser

data class SizeFitModel(
    val sizeFitText: String = "",
    val sizeRatingSummary: String = "",
    val isSizeMatchingGood: Boolean = false,
    val veryLargeFitRatings: Int = 0,
    val largeFitRatings: Int = 0,
    val goodFitRatings: Int = 0,
    val smallFitRatings: Int = 0,
    val verySmallFitRatings: Int = 0,
    val areRatingsAvailable: Boolean = false,
    val sumOfRatings: Int = 0,
    val imageUrl: String = "",
    val highlightColor: Int = 0,
    val sizeRatingUrl: String = ""
) : Parcelable {

    // Colors the part of the summary after its last colon with the highlight color.
    val coloredSizeRatingSummary: SpannableString
        get() {
            val summary = SpannableString(sizeRatingSummary)
            // The span starts just after the last colon. For "Fit: Good" the colon is at index 3,
            // so characters 4 to 9, " Good", take the color. With no colon, lastIndexOf gives -1,
            // the start becomes 0 and the whole summary is colored.
            val firstCharPosition = sizeRatingSummary.lastIndexOf(":") + 1
            summary.setSpan(
                ForegroundColorSpan(highlightColor),
                firstCharPosition,
                summary.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return summary
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeFitModel> =
            object : Parcelable.Creator<SizeFitModel> {
                // Any nonzero int comes back as true. The read order must stay in step with
                // writeToParcel, or values land in the wrong fields.
                override fun createFromParcel(parcel: Parcel): SizeFitModel {
                    return SizeFitModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SizeFitModel?> = arrayOfNulls(size)
            }
    }

    /**
     * Any orientation other than landscape, including an undefined one, counts as portrait here.
     */
    fun isPortrait(context: Context): Boolean {
        return context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    /** The page's title: the rating summary, its verdict in the highlight color. */
    val title: SpannableString
        get() = coloredSizeRatingSummary

    // The five rows, top to bottom very small (4), small (2), good (1), large (3) and very large
    // (5): each row's bar shows its count of ratings (the row's title) out of all ratings (the
    // shared icon value).
    val sizeItem1TitleRes: Int
        get() = goodFitRatings

    val sizeItem2TitleRes: Int
        get() = smallFitRatings

    val sizeItem3TitleRes: Int
        get() = largeFitRatings

    val sizeItem4TitleRes: Int
        get() = verySmallFitRatings

    val sizeItem5TitleRes: Int
        get() = veryLargeFitRatings

    val sizeItemIconRes: Int
        get() = sumOfRatings

    /** The product image shows in portrait only, and only when there is one. */
    fun isImageVisible(context: Context): Boolean = imageUrl.isNotEmpty() && isPortrait(context)

    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, so adding a field means adding its read at the
     * matching place in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sizeFitText)
        dest.writeString(sizeRatingSummary)
        dest.writeInt(if (isSizeMatchingGood) 1 else 0)
        dest.writeInt(veryLargeFitRatings)
        dest.writeInt(largeFitRatings)
        dest.writeInt(goodFitRatings)
        dest.writeInt(smallFitRatings)
        dest.writeInt(verySmallFitRatings)
        dest.writeInt(if (areRatingsAvailable) 1 else 0)
        dest.writeInt(sumOfRatings)
        dest.writeString(imageUrl)
        dest.writeInt(highlightColor)
        dest.writeString(sizeRatingUrl)
    }
}

/**
 * Treats the receiver string as JSON and hands it to JsonParser.fromJson, with SizeFitModel as the
 * target class.
 */
fun String.toSizeFitModel(): SizeFitModel =
    JsonParser.fromJson(this, SizeFitModel::class.java)
