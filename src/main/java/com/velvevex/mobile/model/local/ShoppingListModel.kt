package com.velvevex.mobile.model.local

/**
 * View-type ids must stay distinct from each other.
 */
const val SHOPPING_LIST_VIEW_TYPE_ITEM = 0
const val SHOPPING_LIST_IEW_TYPE_LEGAL_NOTICE = 1
