/*
 * Holds a coupon's headline, code, PDF and target links and anchor as a container item whose type
 * defaults to COUPON, so it builds without arguments.
 */
package com.velvevex.mobile.model.remote.coupon

import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.Country

/**
 * containerItemType is a var, so the COUPON default can be reassigned after construction.
 */
data class Coupon(
        val headline: String = "",
        val code: String = "",
        val contentPdfUrl: String = "",
        val targetUrl: String = "",
        val anchorId: String = "",
        override val containerItemId: Long = 0L,
        override val country: Country = Country(),
        override val dataPath: String = "",
        override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.COUPON
) : ContainerItem()
