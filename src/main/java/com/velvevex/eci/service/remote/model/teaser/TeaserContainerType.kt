/*
 * The two layouts a teaser container can take: carousel or list.
 */
package com.velvevex.eci.service.remote.model.teaser

enum class TeaserContainerType {
    CAROUSEL, LIST
}
