/*
 * The three states the country selection view can be in.
 */
package com.velvevex.eci.ui.countryselection.view.enums

enum class CountrySelectionState {
    LOADING,
    READY,
    ERROR
}
