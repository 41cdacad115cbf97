package com.velvevex.eci.service.viewstatemodel

import androidx.compose.ui.text.AnnotatedString
import com.velvevex.mobile.model.remote.AgeRatingLogo

/**
 * The age rating box of the product detail page: its title, the rating logos and the handler that
 * opens a logo's content URL (the flag asks for a dialog).
 */
data class AgeRatingModel(
    val title: String = "",
    val logos: List<AgeRatingLogo> = emptyList(),
    val onUrlClick: (String, Boolean) -> Unit = { _, _ -> },
    val description: String = "",
    val annotatedDescription: AnnotatedString = AnnotatedString(""),
    val infoLabel: String = "",
    val infoText: String = "",
)
