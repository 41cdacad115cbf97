package com.velvevex.mobile.model.remote

/**
 * Defines an anchor link for an anchor bar component.
 *
 * @property title title/label of the link
 * @property anchorId id (on the page) of the anchor the link is pointing to
 */
data class AnchorLink(
        val title: String = "",
        val anchorId: String = ""
)
