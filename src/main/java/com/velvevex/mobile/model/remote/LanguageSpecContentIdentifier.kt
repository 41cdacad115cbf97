/*
 * Lists six content kinds, from description to rating, as constants.
 */
package com.velvevex.mobile.model.remote

enum class LanguageSpecContentIdentifier {
  DESCRIPTION,
  NUTRITION_INFORMATION,
  MANUFACTURER_ADDRESS,
  ARTICLE_NUMBER,
  BRANDS,
  RATING
}
