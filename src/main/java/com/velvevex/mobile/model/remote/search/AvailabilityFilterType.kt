/*
 * Names the availability filter kinds, which AvailabilityFilter parcels by constant name.
 */
package com.velvevex.mobile.model.remote.search

enum class AvailabilityFilterType {
    NONE,
    STORE,
    ONLINE
}
