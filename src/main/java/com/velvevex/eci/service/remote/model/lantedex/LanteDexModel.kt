/*
 * Holds a parcelable record of text, HTML and URL fields that is parsed from a JSON array and
 * whose details HTML is turned into a full page for display. Each read of styledDetails builds
 * that page again, resolving the stylesheet and base URL providers through Koin, so both must be
 * registered before it is used. Parcel writing and reading share one fixed field order.
 * trackingText chooses which field to report.
 */
package com.velvevex.eci.service.remote.model.lantedex

import android.os.Parcel
import android.os.Parcelable
import app.config.backend.BackendConfig as BaseUrlProvider
import app.staticpages2.StaticPageManager as StyleSheetProvider
import appsupport.JsonParser
import org.koin.java.KoinJavaComponent as Injector

data class LanteDexModel(
    val lanteDexId: String = "",
    val countryCode: String = "",
    val title: String = "",
    val text: String = "",
    val buttonText: String = "",
    val appetizer: String = "",
    val introduction: String = "",
    val details: String = "",
    val companyLogoUrl: String = "",
    val productImage1Url: String = "",
    val productImage2Url: String = "",
    val pdfUrl: String = "",
) : Parcelable {

    /**
     * Recomputed on every access, with no caching, so each read resolves both providers and redoes
     * the string replacement.
     */
    val styledDetails: String
        get() = htmlWithStyleSheet(details)

    // Wraps the HTML fragment in a full document with the injected stylesheet and base URL.
    private fun htmlWithStyleSheet(html: String): String {
        // The by inject delegates resolve lazily, at the first use of each provider below.
        val styleSheetProvider: StyleSheetProvider by Injector.inject(StyleSheetProvider::class.java)
        val baseUrlProvider: BaseUrlProvider by Injector.inject(BaseUrlProvider::class.java)
        // Only inline image styles matching this exact string get the 40% width cap; any other
        // spacing or quoting passes through unchanged.
        val modifiedHtml =
            html.replace("img style='margin-right:5px;margin-top:5px;'", "img style='margin-right:5px;margin-top:5px;max-width:40%'")
        val style = styleSheetProvider.cssCake

        // The base tag makes relative image and link paths in the details resolve against
        // mobileServerBaseUrl.
        return """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no"><base href="${baseUrlProvider.mobileServerBaseUrl}"><meta charset="utf-8" /><title></title>$style</head><body>$modifiedHtml</body></html>"""
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the argument order in createFromParcel, or fields end up swapped
     * after unparcelling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lanteDexId)
        out.writeString(countryCode)
        out.writeString(title)
        out.writeString(text)
        out.writeString(buttonText)
        out.writeString(appetizer)
        out.writeString(introduction)
        out.writeString(details)
        out.writeString(companyLogoUrl)
        out.writeString(productImage1Url)
        out.writeString(productImage2Url)
        out.writeString(pdfUrl)
    }

    class Creator : Parcelable.Creator<LanteDexModel> {
        /**
         * Each !! throws if a null string was read back.
         */
        override fun createFromParcel(parcel: Parcel) = LanteDexModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<LanteDexModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanteDexModel> = Creator()
    }
}

fun String.parseLanteDexModelArrayFromJson(): Array<LanteDexModel> =
    JsonParser.fromJson(this, Array<LanteDexModel>::class.java)

/**
 * Falls back to appetizer only when title is empty, so a title of "" with appetizer "Offer" yields
 * "Offer".
 */
val LanteDexModel.trackingText
    get() = if (title.isEmpty()) {
        appetizer
    } else {
        title
    }
