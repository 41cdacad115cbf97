/*
 * A LanguageSpec with a nullable title and a nullable nested RootContainer.
 */
package com.velvevex.mobile.model.remote.rootcontainer

import com.velvevex.mobile.model.remote.LanguageSpec

data class RootContainerLanguageSet(
    val title: String?,
    val rootContainer: RootContainer?
) : LanguageSpec()
