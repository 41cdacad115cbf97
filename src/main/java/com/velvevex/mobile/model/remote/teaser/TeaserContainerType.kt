/*
 * Lists the two layouts a teaser container can take: a carousel or a list.
 */
package com.velvevex.mobile.model.remote.teaser

enum class TeaserContainerType {
    CAROUSEL, LIST
}
