package com.velvevex.mobile.model.remote

/**
 * Container with a list of [AnchorLink] for an anchor bar component.
 *
 * @property anchorLinks list of anchor links
 */
data class AnchorBar(
    val anchorLinks: List<AnchorLink> = listOf()
)
