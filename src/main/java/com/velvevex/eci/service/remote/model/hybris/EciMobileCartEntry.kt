/*
 * One cart line: ERP number, quantity, price and a validation reason.
 */
package com.velvevex.eci.service.remote.model.hybris

data class EciMobileCartEntry(
    val validationReason: String = "",
    val erpNumber: String = "",
    val quantity: Int = 0,
    val price: Float = 0.0f
)
