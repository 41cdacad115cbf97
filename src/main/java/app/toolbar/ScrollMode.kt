/*
 * Enumerates three modes, FIXED, SCROLL_OUT and SCROLL_TEASER, with no behaviour defined here.
 */
package app.toolbar

enum class ScrollMode {
    FIXED, SCROLL_OUT, SCROLL_TEASER
}
