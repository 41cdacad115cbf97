/*
 * Returns the data path of the campaign's first availability filter whose type matches, or the
 * campaign's own data path when none matches.
 */
package com.velvevex.eci.service.remote.model.extension

import com.velvevex.eci.service.remote.model.campaign.Campaign
import com.velvevex.eci.service.remote.model.search.AvailabilityFilterType

fun Campaign.getDataPathForFilter(availabilityFilterType: AvailabilityFilterType) =
    availabilityFilters.firstOrNull { filter ->
        filter.availabilityFilterType == availabilityFilterType
    }?.dataPath ?: dataPath
