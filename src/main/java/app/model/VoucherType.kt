/*
 * Lists voucher kinds; UNKNOWN marks an unreadable type and fails validation.
 */
package app.model

enum class VoucherType {
    UNKNOWN,
    AMOUNT,
    PERCENT,
    FREESHIPPING,
    FREESHIPPING_AND_AMOUNT,
    CUSTOM_USER_VOUCHER,
    MINDSHIFT_VOUCHER
}
