/*
 * Holds one LanteDex entry as plain strings, each defaulting to empty, plus a derived text used
 * for tracking.
 */
package com.velvevex.mobile.model.local.lantedex

data class LanteDexModel(
    val id: String = "",
    val appetizer: String = "",
    val title: String = "",
    val introduction: String = "",
    val firstProductImageUrl: String = "",
    val secondProductImageUrl: String = "",
    val companyLogoUrl: String = "",
    val details: String = "",
    val pdfUrl: String = "",
    val productNames: String = "",
    val targetUrl: String = "",
) {
    /**
     * Falls back to appetizer only when title is empty; for example, title "" and appetizer "New"
     * gives "New".
     */
    val trackingText get() = title.ifEmpty { appetizer }
}
