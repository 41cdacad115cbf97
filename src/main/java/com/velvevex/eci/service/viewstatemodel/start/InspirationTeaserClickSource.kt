/*
 * Enum with exactly two constants, TEASER and THUMB, and no members.
 */
package com.velvevex.eci.service.viewstatemodel.start

enum class InspirationTeaserClickSource{
    TEASER, THUMB
}
