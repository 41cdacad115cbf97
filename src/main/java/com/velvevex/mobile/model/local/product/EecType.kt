/*
 * Tells an energy-efficiency click whether it targets the data sheet or the label.
 */
package com.velvevex.mobile.model.local.product

enum class EecType {
    DATA_SHEET,
    LABEL
}
