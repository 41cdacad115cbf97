package com.velvevex.mobile.model.local

import androidx.databinding.j_2

import com.velvevex.mobile.model.remote.cart.error.Message

/**
 * Every parameter has a default, evaluated per construction, so default instances never share j_2
 * objects.
 */
data class VoucherModel(
        val id: Long = 0L,
        val code: String = "",
        val isValid: j_2 = j_2(),
        val isActive: j_2 = j_2(),
        val isExpired: Boolean = false,
        val expirationDate: String = "",
        val starText: String = "",
        val messageText: String = "",
        val message: Message = Message(),
        val value: String = "",
        val isEditing: j_2 = j_2()
)
