package com.velvevex.mobile.common.deeplink.mapper.jumpto

import android.net.Uri

import com.velvevex.mobile.model.remote.menu.MenuItemType

import java.util.Locale

const val JUMP_TO = "jumpto://"

internal fun Uri.getMenuItemTypeFromJumpToUrl(): MenuItemType {
    val host = host ?: return MenuItemType.UNKNOWN
    return try {
        MenuItemType.valueOf(host.uppercase(Locale.ROOT))
    } catch (exception: IllegalArgumentException) {
        MenuItemType.UNKNOWN
    }
}

internal fun Uri.isJumpToUrl() = toString().startsWith(JUMP_TO)
