package com.velvevex.mobile.model.local

import androidx.databinding.ObservableBoolean

import com.velvevex.mobile.model.remote.cart.error.Message

/**
 * Every parameter has a default, evaluated per construction, so default instances never share ObservableBoolean
 * objects.
 */
data class VoucherModel(
        val id: Long = 0L,
        val code: String = "",
        val isValid: ObservableBoolean = ObservableBoolean(),
        val isActive: ObservableBoolean = ObservableBoolean(),
        val isExpired: Boolean = false,
        val expirationDate: String = "",
        val starText: String = "",
        val messageText: String = "",
        val message: Message = Message(),
        val value: String = "",
        val isEditing: ObservableBoolean = ObservableBoolean()
)
