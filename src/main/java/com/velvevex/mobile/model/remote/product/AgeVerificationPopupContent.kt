/*
 * Holds the texts of an age verification popup, each defaulting to an empty string.
 */
package com.velvevex.mobile.model.remote.product

data class AgeVerificationPopupContent(
    val claim: String = "",
    val subclaim: String = "",
    val noButtonText: String = "",
    val yesButtonText: String = "",
    val ageRestriction: String = "",
    val checkFieldText: String = "",
    val cookieConsentText: String = ""
) {
    /**
     * Only ageRestriction counts, so a popup with other texts but no restriction is still empty.
     */
    fun isEmpty(): Boolean = ageRestriction.isEmpty()
}
