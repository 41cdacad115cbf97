package app.analytics

import android.os.Bundle
import m6.c_2

data class PageCollection(
    @c_2("pageID")
    private val pageId: String? = null,
    @c_2("pageInternalReferrer")
    private val pageInternalReferrer: String? = null,
    @c_2("pageParameter")
    private val pageParameter: String? = null,
    @c_2("pageName")
    private val pageName: String? = null,
    @c_2("pageCategory")
    private val pageCategory: String? = null,
    @c_2("pageTemplate")
    private val pageTemplate: String? = null,
    @c_2("pageSectionID")
    private val pageSectionId: String? = null,
    @c_2("pageSectionName")
    private val pageSectionName: String? = null,
    @c_2("pageCmsID")
    private val pageCmsId: String? = null,
    @c_2("pageCmsTitle")
    private val pageCmsTitle: String? = null,
) {
    /**
     * Exposed separately because toBundle leaves pageName out, so callers that need it must read
     * it here.
     */
    fun getPageName() = pageName

    // pageName is not part of the bundle
    fun toBundle() = Bundle().apply {
        // Each key is written only when its field is non-null, so a PageCollection with every
        // field null yields an empty Bundle.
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
