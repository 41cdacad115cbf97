/*
 * Declares operations that take a StepperModel: increase and decrease return an Int, and
 * initialValue returns nothing.
 */
package com.velvevex.mobile.model.local

interface StepperCountHandler {
    fun increase(stepperModel: StepperModel): Int
    fun decrease(stepperModel: StepperModel): Int
    fun initialValue(stepperModel: StepperModel)
}
