/*
 * Holds an award's title, subtitle, image url and target url as one StartItemModel entry with
 * fixed viewType 19.
 */
package com.velvevex.eci.service.viewstatemodel.start

/**
 * A plain class rather than a data class, so equals compares identity.
 */
class AwardModel(val title: String = "",
                 val subtitle: String = "",
                 val imageUrl: String = "",
                 val url: String = ""
): StartItemModel {
    override val viewType = 19
}
