/*
 * Session cookie with its expiration value; the defaults are zero and an empty string.
 */
package com.velvevex.mobile.auth.sso.repository.model

data class Token(
    val expirationDate: Long = 0L,
    val jSessionCookie: String = "",
)
