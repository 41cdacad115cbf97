/*
 * Names three fixed page kinds, PDP, PO and OFFER, with no data attached.
 */
package ui.dealoftheday

enum class CounterPage {

    PDP,

    PO,

    OFFER
}
