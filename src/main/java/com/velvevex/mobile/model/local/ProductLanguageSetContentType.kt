/*
 * Kinds of product content: two HTML forms, a table, or a rating.
 */
package com.velvevex.mobile.model.local

enum class ProductLanguageSetContentType {
    COMPLEX_HTML,
    PRIMITIVE_HTML,
    TABLE,
    RATING;
}
