/*
 * Two label types, and EnergyLabel uses PRE_2021 when none is given.
 */
package com.velvevex.mobile.model.remote

enum class EnergyLabelType {
    PRE_2021,
    PAST_2021
}
