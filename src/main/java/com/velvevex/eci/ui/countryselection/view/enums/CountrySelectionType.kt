/*
 * Two constants, kept by @Keep so shrinking leaves them in place.
 */
package com.velvevex.eci.ui.countryselection.view.enums

import androidx.annotation.Keep

@Keep
enum class CountrySelectionType {
    ONBOARDING,
    MORE_MENU
}
