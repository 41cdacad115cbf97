/*
 * Session-creation reply, pairing a validation outcome with the issued cookie token.
 */
package com.velvevex.mobile.auth.sso.repository.model

data class JSessionResponse(
    val result: ValidationResult = ValidationResult.UNKNOWN,
    val token: Token = Token(),
)
