package com.velvevex.mobile.more.more.repository.mapping.viewstatemodel

/**
 * These values must stay distinct so each viewType maps to one row kind.
 */
const val VIEW_TYPE_MENU_ITEM_ENTRY = 0

const val VIEW_TYPE_MENU_ITEM_SEPARATOR = 1

const val VIEW_TYPE_MENU_ITEM_INFO = 2
