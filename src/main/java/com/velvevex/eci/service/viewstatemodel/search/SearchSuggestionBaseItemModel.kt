/*
 * Base for suggestion list rows; each subclass reports one constant below through itemType.
 */
package com.velvevex.eci.service.viewstatemodel.search

abstract class SearchSuggestionBaseItemModel {
    abstract val itemType: Int

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_SUGGESTION = 1
        const val VIEW_TYPE_SEPARATOR = 2
    }
}
