/*
 * Chooses UTC when the voucher's date pattern contains Z in either case, and otherwise uses the
 * device's default time zone.
 */
package app.model

import java.util.TimeZone

internal fun VoucherEntity.getTimeZone(): TimeZone{
    val pattern = simpleDatePattern
    val patternTimeZone: TimeZone = if (pattern.contains("Z", true)) {
        TimeZone.getTimeZone("UTC")
    } else {
        TimeZone.getDefault()
    }

    return patternTimeZone
}
