/*
 * Holds the state of a search result position pill.
 */
package com.velvevex.eci.service.viewstatemodel.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

/**
 * The position starts at 1 and the pill starts hidden. maxPosition is read-only LiveData supplied
 * by the caller.
 */
class SearchResultInfoPillModel constructor(
    val currentPosition: MutableLiveData<Int> = MutableLiveData(1),
    val maxPosition: LiveData<Int>,
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
)
