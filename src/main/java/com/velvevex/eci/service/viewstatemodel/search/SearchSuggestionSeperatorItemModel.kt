/*
 * A separator row with no data. itemType is always VIEW_TYPE_SEPARATOR, and instances compare by
 * identity.
 */
package com.velvevex.eci.service.viewstatemodel.search

class SearchSuggestionSeperatorItemModel : SearchSuggestionBaseItemModel() {
    override val itemType: Int
        get() = VIEW_TYPE_SEPARATOR
}
