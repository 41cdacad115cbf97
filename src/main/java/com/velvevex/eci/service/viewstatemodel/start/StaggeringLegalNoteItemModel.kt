/*
 * Carries a legal note text as a start item of view type 7.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class StaggeringLegalNoteItemModel(
    val description: String = ""
) : StartItemModel {
    override val viewType: Int
        get() = 7
}
