/*
 * Wraps one required content string as a ContainerItem, with no default value.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.ContainerItem

data class SectionTitle(val content: String) : ContainerItem()
