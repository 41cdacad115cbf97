/*
 * Holds a titled recipe list plus a link and label for more recipes, as a start item with view
 * type 13.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.remote.Recipe

data class RecipesSliderModel(
    val title: String = "",
    val recipes: List<Recipe> = emptyList(),
    val moreRecipeUrl: String = "",
    val moreRecipeText: String = ""
) : StartItemModel {
    override val viewType: Int
        get() = 13
}
