package com.velvevex.mobile.model.remote

/**
 * Marks the absence of a product id with -1 while keeping the id a non-null Long.
 */
const val NO_PRODUCT_ID: Long = -1L
