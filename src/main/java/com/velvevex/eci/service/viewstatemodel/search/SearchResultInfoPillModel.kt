package com.velvevex.eci.service.viewstatemodel.search

import androidx.lifecycle.H_2
import androidx.lifecycle.LiveData

/**
 * Without arguments, currentPosition starts at 1 and isVisible starts false, each in a new holder
 * per instance. maxPosition has no default and must always be supplied.
 */
class SearchResultInfoPillModel constructor(
    val currentPosition: H_2<Int> = H_2(1),
    val maxPosition: LiveData<Int>,
    val isVisible: H_2<Boolean> = H_2(false)
)
