package com.velvevex.eci.service.remote.model

/**
 * Points to a section title in a page by its [targetSectionTitle].
 */
data class SectionTitleAnchor(val name: String = "", val targetSectionTitle: String = "")
