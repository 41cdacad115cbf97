package com.velvevex.mobile.model.remote

/**
 * Section title anchor
 */
data class SectionTitleAnchor(
    val name: String = "",
    val targetSectionTitle: String = ""
)
