/*
 * A ContainerItem that carries an anchor id and HTML content.
 */
package com.velvevex.mobile.model.remote

/**
 * The item type defaults to PARAGRAPH but is a var, so it can be reassigned.
 */
data class Paragraph(
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.PARAGRAPH,
    val anchorId: String = "",
    val htmlContent: String = "",
) : ContainerItem()
