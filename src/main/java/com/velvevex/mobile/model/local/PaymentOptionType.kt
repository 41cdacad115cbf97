/*
 * Kinds of payment option display: none, icon or text.
 */
package com.velvevex.mobile.model.local

enum class PaymentOptionType {
    NONE,
    ICON,
    TEXT;
}
