/*
 * Describes a link-style container item that Jackson builds from remote JSON, with every text
 * field defaulting to empty and its container type to CONTENTLINK; the JSON key imageUrl4x3 fills
 * imageUrl43.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentLink(override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.CONTENTLINK,
                       val label: String = "",
                       val subtitle: String = "",
                       val nameTopNavigation: String = "",
                       val url: String = "",
                       val imageUrl: String = "",
                       @JsonProperty("imageUrl4x3") val imageUrl43: String = ""
) : Container()
