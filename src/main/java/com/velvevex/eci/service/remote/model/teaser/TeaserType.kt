/*
 * The kinds of teaser content; UNKOWN is the default in Teaser.
 */
package com.velvevex.eci.service.remote.model.teaser

enum class TeaserType {
    UNKOWN, IMAGE, HTML, YOUTUBE_VIDEO, MESSAGE
}
