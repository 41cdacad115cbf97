/*
 * Carries one required title string as a Container subtype.
 */
package com.velvevex.mobile.model.remote.recipe

import com.velvevex.mobile.model.remote.Container

data class RecipeContainer(val title: String) : Container()
