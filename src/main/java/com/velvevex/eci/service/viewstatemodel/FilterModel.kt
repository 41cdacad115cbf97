/*
 * Describes one filter: type, name, selection, selected-options text, reset path, reset payload
 * and options; only options lacks a default.
 */
package com.velvevex.eci.service.viewstatemodel

import com.velvevex.mobile.model.remote.search.DataPostPayload

data class FilterModel(
    var type: Int, val name: String = "",
    val isSelected: Boolean = false, val optionsSelected: String = "",
    val resetDataPath: String = "",
    val resetDataPostPayload: DataPostPayload = DataPostPayload(),
    val options: List<FilterOptionModel>
)
