package com.velvevex.eci.ui.start.view.fragment

import kotlinx.coroutines.flow.FlowCollector

class StartFragmentIndexCollector(
    private val fragment: StartFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null values are passed to the badge update as they are.
        fragment.updateUnreadBadge(value)
    }
}
