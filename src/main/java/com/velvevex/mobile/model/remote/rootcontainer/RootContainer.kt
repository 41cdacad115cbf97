/*
 * A Container with a required RootContainerType and a nullable language set that can nest another
 * RootContainer.
 */
package com.velvevex.mobile.model.remote.rootcontainer

import com.velvevex.mobile.model.remote.Container

data class RootContainer(
    val rootContainerType: RootContainerType,
    val rootContainerLanguageSet: RootContainerLanguageSet?
) : Container()
