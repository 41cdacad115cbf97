/*
 * Carries the texts and callbacks for an info box; both callbacks default to no-ops.
 */
package com.velvevex.eci.service.viewstatemodel

data class InfoBoxModel(
    val title: String = "",
    val description: String = "",
    val buttonText: String = "",
    val code: String = "",
    val onDismiss: () -> Unit = {},
    val onOk: () -> Unit = {},
)
