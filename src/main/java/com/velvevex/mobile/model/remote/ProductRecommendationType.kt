/*
 * Kinds of recommendation section; ProductRecommendationSection falls back to RECOMMENDATION when
 * unset.
 */
package com.velvevex.mobile.model.remote

enum class ProductRecommendationType {
    RECOMMENDATION,
    CROSSSELLING,
    CATEGORY_BESTSELLER,
    BRAND
}
