package com.velvevex.eci.service.remote.model.extension

import com.velvevex.eci.service.remote.model.Rating

// Star glyphs, from an empty star up to a full star in tenths
private val RATING_STARS = arrayOf(
    "a",  // empty star
    "b",
    "c",
    "d",
    "e",
    "f",
    "g",
    "h",
    "i",
    "j",
    "k"  // full star
)

//
//  Builds the rating as a text of star glyphs
//
fun Rating.getRatingString(): String {
    val stars = Math.floor(ratingStars.toDouble()).toInt()
    var unratedStars = (5 - stars)
    // The fraction in tenths picks the partial glyph: 3.7 - 3 = 0.7, and 0.7 * 1000 / 100 = 7
    // gives RATING_STARS[7].
    val halfStara = Math.round((ratingStars.toDouble() - Math.floor(ratingStars.toDouble())) * 1000 / 100).toInt()
    var ratingTxt = StringBuilder()
    for (i in 0 until stars) {
        ratingTxt.append(RATING_STARS[10])
        ratingTxt.append(" ")
    }
    if (halfStara > 0) {
        ratingTxt.append(RATING_STARS[halfStara])
        ratingTxt.append(" ")
        // The partial star takes one of the five slots, so empty stars shrink by one.
        unratedStars--
    }
    for (i in 0 until unratedStars) {
        ratingTxt.append(RATING_STARS[0])
        ratingTxt.append(" ")
    }

    return ratingTxt.toString()
}
