/*
 * Turns remote MenuItem trees into MoreMenuModel view models and turns a model into a deep-link
 * destination. Titles come from a fallback string or a translation key. Subtitles come from a
 * fallback string or from the children's titles. Submenus are mapped recursively through
 * toMoreMenuModel.
 */
package app.more.mapping

import app.translation.TranslationFormatter
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.mapper.menuitemtype.toDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.remote.menu.MenuItem
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import java.util.Locale

/**
 * Each child goes through toMoreMenuModel, which calls back here, so the whole tree is converted
 * depth-first; an item with no children yields an empty list.
 */
private fun MenuItem.mapSubMenuItems(translationUtils: TranslationFormatter): MutableList<MoreMenuModel> =
    this.subMenuItems.map { it.toMoreMenuModel(translationUtils) }.toMutableList()

private fun MenuItem.subtitleOf(translationUtils: TranslationFormatter): String {
    /*
    Subtitle is either:
    - provided in menuItemSubtitleStringFallback
    - composed of comma separated list of titles of sub menu items (only when an icon URL is set)
    */
    var subtitle = ""
    if (this.menuItemSubtitleStringFallback.isNotNullOrEmpty()) {
        subtitle = this.menuItemSubtitleStringFallback ?: ""
    } else if (this.iconUrl.isNotNullOrEmpty()) {
        val arrayList = ArrayList<String>()
        this.subMenuItems.forEach { menuItem ->
            menuItem.titleOf(translationUtils).ifNotEmpty { arrayList.add(this) }
        }
        subtitle = arrayList.joinToString(", ")
    }
    return subtitle.trim()
}

private fun MenuItem.titleOf(translationUtils: TranslationFormatter): String {
    /*
    Title is either:
    - provided in menuItemStringFallback
    - looked up by a translation key built from the menu item type
    */
    var title = ""

    if (this.menuItemStringFallback.isNotNullOrEmpty()) {
        title = this.menuItemStringFallback ?: ""
    } else {
        this.menuItemType?.let {
            // A type whose toString is "STORE_FINDER" builds the key
            // "navigation_key_store_finder"; Locale.ENGLISH keeps the lowercasing the same on
            // every device locale. A null type leaves the title empty.
            val key = "navigation_key_${it.toString().lowercase(Locale.ENGLISH)}"
            title = translationUtils.getStringByKey(key)
        }
    }
    return title.trim()
}

fun MenuItem.toMoreMenuModel(translationUtils: TranslationFormatter): MoreMenuModel {
    return MoreMenuModel(
        title = titleOf(translationUtils),
        type = this.menuItemType ?: MenuItemType.UNKNOWN,
        viewType = if (this.isSeparator) 1 else 0,
        subTitle = subtitleOf(translationUtils),
        badge = this.badgeText,
        staticPageType = this.staticPageType,
        url = this.url,
        subMenuItems = mapSubMenuItems(translationUtils),
        iconUrl = this.iconUrl ?: ""
    )
}

/**
 * A non-empty URL always wins and opens a web view; only URL-less items are routed by their menu
 * item type.
 */
fun MoreMenuModel.toDeepLinkDestination(): DeepLinkDestination =
    if (this.url.isNotNullOrEmpty()) {
        WebViewDeepLink(
            title = title,
            url = this.url ?: ""
        )
    } else this.type.toDeepLink()
