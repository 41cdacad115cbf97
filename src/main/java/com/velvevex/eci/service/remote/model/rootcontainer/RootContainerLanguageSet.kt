/*
 * LanguageSpec with a nullable title and a nullable RootContainer, so the two types reference each
 * other.
 */
package com.velvevex.eci.service.remote.model.rootcontainer

import com.velvevex.eci.model.LanguageSpec

data class RootContainerLanguageSet(
    val title: String?,
    val rootContainer: RootContainer?
) : LanguageSpec()
