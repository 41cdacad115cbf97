/*
 * Lists validation outcomes: valid, or one of four reasons for rejection.
 */
package app.model

enum class ValidationResult2 {
    VALID, INVALID_TYPE, INVALID_COUNTRY, EXPIRED, INVALID_CODE
}
