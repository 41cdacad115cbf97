/*
 * Holds a toolbar filter's label, selection state, request data and type, and derives a view tag
 * from that type.
 */
package filter

import com.velvevex.mobile.model.remote.search.DataPostPayload

data class ToolbarFilter(
    val text: String = "",
    val isSelected: Boolean = false,
    val dataPath: String = "",
    val dataPostPayload: DataPostPayload = DataPostPayload(),
    val type: FilterType = FilterType.NONE
) {

    /**
     * NONE falls to the else branch, so it gets the combined store-and-online tag.
     */
    val buttonTag = when (type) {
        FilterType.STORE -> "filter_StoreButton"
        FilterType.ONLINE -> "filter_OnlineButton"
        else -> "filter_StoreAndOnlineButton"
    }
}
