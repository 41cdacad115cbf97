/*
 * Holds one block of product content (view type, content type, title, HTML body, web content and
 * URLs) and passes it between Android components as a Parcelable. Writing and reading go field by
 * field in one fixed order, with the content type stored as its enum name. The body becomes a
 * styled Spanned each time contentHtml is read.
 */
package com.velvevex.eci.service.viewstatemodel.product

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.annotation.Keep
import com.velvevex.mobile.model.local.ProductLanguageSetContentType
import app.ui.helpers.fromHtml2

@Keep
data class ProductContentModel(
    val viewType: Int = 0,
    val contentType: ProductLanguageSetContentType = ProductLanguageSetContentType.PRIMITIVE_HTML,
    val title: String = "",
    val content: String = "",
    val webContent: String = "",
    val url: String = "",
    val legacyRatingTemplateUrl: String = "",
    var position: Int = 0
) : Parcelable {

    /**
     * Calls fromHtml2 on content at every access and caches nothing, so a caller that needs the
     * styled text more than once should keep the result.
     */
    val contentHtml: Spanned
        get() = content.fromHtml2()

    /**
     * Only title and content are checked, so a model that has just a url or webContent still
     * reports itself as empty.
     */
    fun isEmpty(): Boolean = title.isEmpty() && content.isEmpty()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductContentModel> =
            object : Parcelable.Creator<ProductContentModel> {
                override fun createFromParcel(parcel: Parcel): ProductContentModel {
                    // Reads in exactly the order writeToParcel writes. valueOf throws
                    // IllegalArgumentException if the stored name matches no
                    // ProductLanguageSetContentType constant.
                    return ProductContentModel(
                        parcel.readInt(),
                        ProductLanguageSetContentType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ProductContentModel?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(viewType)
        dest.writeString(contentType.name)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(webContent)
        dest.writeString(url)
        dest.writeString(legacyRatingTemplateUrl)
        dest.writeInt(position)
    }
}
