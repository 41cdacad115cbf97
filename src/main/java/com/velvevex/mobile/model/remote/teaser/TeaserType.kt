/*
 * Lists the kinds of content a teaser can carry, including an unknown kind.
 */
package com.velvevex.mobile.model.remote.teaser

enum class TeaserType {
    UNKOWN,
    IMAGE,
    HTML,
    YOUTUBE_VIDEO,
    MESSAGE
}
