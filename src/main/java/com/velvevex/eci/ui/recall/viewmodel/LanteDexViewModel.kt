package com.velvevex.eci.ui.recall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lantedex.data.LanteDexRepository

/**
 * The recall container's states as a stack: start() loads the recalls once and shows the latest
 * one's detail, or the empty state when there is none; popState() goes back to the state below.
 */
class LanteDexViewModel(
    private val lanteDexRepository: LanteDexRepository,
) : ViewModel() {

    private val states = ArrayDeque<LanteDexState>()

    private var loadJob: Job? = null

    private val mutableState = MutableLiveData<LanteDexState?>()
    val state: LiveData<LanteDexState?> = mutableState

    val stackDepth: Int get() = states.size

    fun start() {
        if (states.isNotEmpty() || loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val recall = lanteDexRepository.fetchLanteDexModels().orEmpty().firstOrNull()
            pushState(recall?.let { LanteDexState.Detail(it.trackingText, it.id) } ?: LanteDexState.Empty)
        }
    }

    fun popState() {
        states.removeLastOrNull()
        mutableState.value = states.lastOrNull()
    }

    private fun pushState(state: LanteDexState) {
        states.addLast(state)
        mutableState.value = state
    }
}
