package com.velvevex.mobile.model.remote.lanrovik

/**
 * A class representing the information used to filter the sponsored ads for the request
 *
 * @property category A list of Ids representing the categories being viewed in
 */
data class SponsoredAdRequestTargets(
    val category: List<String>
)
