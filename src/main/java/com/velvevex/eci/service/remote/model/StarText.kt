package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.ContainerItem

/**
 * Container item holding HTML text.
 */
data class StarText(val htmlContent: String) : ContainerItem()
