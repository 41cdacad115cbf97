/*
 * Carries optional page attributes read by Gson under their SerializedName keys and exposes them
 * in two ways: the page name through its own getter, and the remaining fields through toBundle. A
 * caller needs both calls to see every value.
 */
package app.analytics

import android.os.Bundle
import com.google.gson.annotations.SerializedName

data class PageCollection(
    @SerializedName("pageID")
    private val pageId: String? = null,
    @SerializedName("pageInternalReferrer")
    private val pageInternalReferrer: String? = null,
    @SerializedName("pageParameter")
    private val pageParameter: String? = null,
    @SerializedName("pageName")
    private val pageName: String? = null,
    @SerializedName("pageCategory")
    private val pageCategory: String? = null,
    @SerializedName("pageTemplate")
    private val pageTemplate: String? = null,
    @SerializedName("pageSectionID")
    private val pageSectionId: String? = null,
    @SerializedName("pageSectionName")
    private val pageSectionName: String? = null,
    @SerializedName("pageCmsID")
    private val pageCmsId: String? = null,
    @SerializedName("pageCmsTitle")
    private val pageCmsTitle: String? = null,
) {
    /**
     * Returns the raw name, which may be null; it is the only field readable from outside the
     * class.
     */
    fun getPageName() = pageName

    // pageName is not part of the bundle
    fun toBundle() = Bundle().apply {
        // Only non-null fields are added, each under the same key as its JSON name, so an object
        // holding just a page name yields an empty Bundle.
        pageId?.let { putString("pageID", it) }
        pageInternalReferrer?.let { putString("pageInternalReferrer", it) }
        pageParameter?.let { putString("pageParameter", it) }
        pageCategory?.let { putString("pageCategory", it) }
        pageTemplate?.let { putString("pageTemplate", it) }
        pageSectionId?.let { putString("pageSectionID", it) }
        pageSectionName?.let { putString("pageSectionName", it) }
        pageCmsId?.let { putString("pageCmsID", it) }
        pageCmsTitle?.let { putString("pageCmsTitle", it) }
    }
}
