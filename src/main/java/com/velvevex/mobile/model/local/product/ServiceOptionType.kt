/*
 * Lists product service options, each mapped to the string used for it in data.
 */
package com.velvevex.mobile.model.local.product

enum class ServiceOptionType(
    val type: String,
    val alternativeType: String = ""
) {
    DELIVERY_TO_POINT_OF_USE("DELIVERY_TO_POINT_OF_USE"),
    DELIVERY_TO_CURBSIDE("DELIVERY_TO_CURBSIDE"),
    /**
     * The only entry with a second, hyphenated spelling; the others default it to empty.
     */
    WITH_PICK_UP_FOR_RECYCLING("WITH_PICK_UP_FOR_RECYCLING", "WITH_PICK-UP_FOR_RECYCLING"),
    INSTALLATION("INSTALLATION")
}
