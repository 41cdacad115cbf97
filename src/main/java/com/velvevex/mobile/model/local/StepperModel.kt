/*
 * Keeps a stepper control's state in observable flows and forwards its clicks. Each plus or minus
 * click lets the StepperCountHandler compute the new count, then passes that number to the
 * matching listener. A long click gives the long-click listener the whole model.
 */
package com.velvevex.mobile.model.local

import kotlinx.coroutines.flow.MutableStateFlow

private const val INI_VALUE = 0

data class StepperModel(
    val stepperMinusClickListener: (count: Int) -> Unit = {},
    val stepperPlusClickListener: (count: Int) -> Unit = {},
    val stepperLongClickListener: (StepperModel) -> Unit = {},
    var plusIcon: MutableStateFlow<Int> = MutableStateFlow(INI_VALUE),
    var minusIcon: MutableStateFlow<Int> = MutableStateFlow(INI_VALUE),
    var isPlusActive: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var count: MutableStateFlow<Int> = MutableStateFlow(INI_VALUE),
    var isCurrentValueActive: MutableStateFlow<Boolean> = MutableStateFlow(true),
    var stepperCountHandler: StepperCountHandler
) {

    // Runs after every constructor property is assigned, so initialValue receives a fully built
    // model whose flows already exist.
    init {
        stepperCountHandler.initialValue(this)
    }

    fun onMinusClick() {
        val now = stepperCountHandler.decrease(this)
        stepperMinusClickListener.invoke(now)
    }

    fun onPlusClick() {
        val now = stepperCountHandler.increase(this)
        stepperPlusClickListener.invoke(now)
    }

    fun onStepperLongClick(): Boolean {
        stepperLongClickListener.invoke(this)
        return false
    }
}
