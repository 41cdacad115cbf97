/*
 * Session validation outcomes, which Jackson writes and reads as each constant's value string.
 */
package com.velvevex.mobile.auth.sso.repository.model

import com.fasterxml.jackson.annotation.JsonValue

enum class ValidationResult(@get:JsonValue val value: String) {
    SUCCESS("success"),
    INVALID_TOKEN("invalidToken"),
    EXPIRED_TOKEN("expiredToken"),
    INVALID_USER("invalidUser"),
    /**
     * JSessionResponse uses this as its default result.
     */
    UNKNOWN(""),
}
