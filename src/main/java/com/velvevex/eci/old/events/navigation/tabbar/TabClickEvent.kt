package com.velvevex.eci.old.events.navigation.tabbar

/**
 * A tab of the bottom bar was tapped (selected or reselected).
 */
class TabClickEvent(val tabId: Int)
