/*
 * A Container whose only field is a title, empty by default.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.Container

data class LastSeenContainer(
    val title: String = "",
) : Container()
