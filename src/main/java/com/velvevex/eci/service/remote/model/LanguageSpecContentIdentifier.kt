/*
 * Names six kinds of language-specific product content, from description to rating.
 */
package com.velvevex.eci.service.remote.model

enum class LanguageSpecContentIdentifier {
    DESCRIPTION,
    NUTRITION_INFORMATION,
    MANUFACTURER_ADDRESS,
    ARTICLE_NUMBER,
    BRANDS,
    RATING
}
