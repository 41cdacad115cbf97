/*
 * Holds a sponsored ad session uid and its expiry as formatted text. When no expiry is passed,
 * each new instance works out its own default.
 */
package app.model

import appsupport.createDateFormat
import java.util.Calendar
import java.util.Date

data class SponsoredAdSessionId(
    val uid: String,
    val expiryDate: String = getInitialDate()
) {
    companion object
}

// The session expires two years from now
private fun getInitialDate(): String {
    val dateFormat = createDateFormat()

    val calendar = Calendar.getInstance()
    calendar.time = Date()
    calendar.add(Calendar.YEAR, 2)

    // The expiry is kept as text in the createDateFormat format, not as a Date.
    return dateFormat.format(calendar.time)
}
