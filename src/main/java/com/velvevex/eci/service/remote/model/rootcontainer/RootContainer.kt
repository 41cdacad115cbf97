/*
 * Container pairing a required type with a nullable language set that may nest another container.
 */
package com.velvevex.eci.service.remote.model.rootcontainer

import com.velvevex.eci.model.Container

data class RootContainer(
    val rootContainerType: RootContainerType,
    val rootContainerLanguageSet: RootContainerLanguageSet?
) : Container()
