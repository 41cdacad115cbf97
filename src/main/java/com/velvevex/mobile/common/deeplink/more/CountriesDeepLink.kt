/*
 * Destination on "countries"; defaults describe onboarding, while the more menu passes MORE_MENU
 * and true.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class CountriesDeepLink(
    val countrySelectionType: String = "ONBOARDING",
    val onboardingInitialCountrySelectionDone: Boolean = false
) : DeepLinkDestination("countries")
