/*
 * Models where a more-menu selection leads: three cases carry the chosen MoreMenuModel, Dismissed
 * carries nothing, and a when expression over it must cover all four.
 */
package app.moremenu.mapping

import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel

sealed class MoreMenuDestination {
    data class SubMenu(val moreMenuViewModel: MoreMenuModel) : MoreMenuDestination()
    data class StaticPage(val moreMenuViewModel: MoreMenuModel) : MoreMenuDestination()
    data class AppFunction(val moreMenuViewModel: MoreMenuModel) : MoreMenuDestination()
    object Dismissed : MoreMenuDestination()
}
