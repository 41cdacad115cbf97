/*
 * Maps a remote USP list to a model holding exactly two USP entries.
 */
package app.usp

import app.animation.ResourceHelper
import com.velvevex.mobile.model.local.product.UspListModel
import com.velvevex.mobile.model.local.product.UspModel
import com.velvevex.mobile.model.remote.Usp

/**
 * Only indexes 0 and 1 are used, and further items are ignored. A null list, an empty list or a
 * one-item list leaves the missing slots as a default UspModel. For example, one USP gives the
 * mapped first entry and a default second entry.
 */
fun List<Usp>?.toUspListModel(resourceUtils: ResourceHelper): UspListModel {
    var firstUsp = UspModel()
    var secondUsp = UspModel()
    this?.let {
        firstUsp =
            it.getOrNull(0)?.let { model -> model.toUspModel(resourceUtils) }
                ?: UspModel()
        secondUsp =
            it.getOrNull(1)?.let { model -> model.toUspModel(resourceUtils) }
                ?: UspModel()
    }
    return UspListModel(firstUsp, secondUsp)
}

/**
 * The drawable is looked up by the name "ic_" followed by icon, so an icon "truck" resolves
 * "ic_truck".
 */
private fun Usp.toUspModel(resourceUtils: ResourceHelper): UspModel {
    return UspModel(
        resourceUtils.getDrawableId("ic_$icon"),
        text
    )
}
