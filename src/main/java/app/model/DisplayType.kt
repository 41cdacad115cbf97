/*
 * Lists the ways a voucher is presented; UNKNOWN is the fallback for unreadable values.
 */
package app.model

enum class DisplayType {
    UNKNOWN,
    INFOBOX,
    LANDINGPAGE
}
