package app.stepper

import com.velvevex.mobile.model.local.StepperCountHandler
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.remote.SalesStaggering

/**
 * Handler which deals with staggering values and PDPStepper Use Cases
 *
 * @property salesStaggerings [List] [SalesStaggering] values
 * @property initialCount initial viewed value of the stepper
 * @property maxQuantity maximum value that the stepper can be set to
 * @property isPdpStepper whether the stepper runs in PDP mode
 */
class StaggeredStepperHandler(
    private val salesStaggerings: List<SalesStaggering>,
    private val initialCount: Int = 1,
    private val maxQuantity: Int = 0,
    private val isPdpStepper: Boolean = false,
) : StepperCountHandler {

    private var optionCount = 0
    private var currentIndex = 0
    private val values = mutableListOf<Int>()
    /**
     * With the defaults (initialCount 1, maxQuantity 0) this starts true. While true, decrease
     * counts down from the shown count instead of walking values.
     */
    private var initialAboveMax = initialCount > maxQuantity

    init {
        buildValues()
    }

    private fun buildValues() {
        values.clear()
        when {
            // max quantity is zero: only 0 can be selected
            maxQuantity == 0 -> { values.add(0) }
            // No staggerings: continuous range up to max quantity
            salesStaggerings.isEmpty() -> { fillRange() }
            // General Case: fill values from staggerings
            else -> { fillFromStaggerings(salesStaggerings) }
        }
        // increase uses this as the upper bound for currentIndex.
        optionCount = values.size
    }

    private fun fillRange() {
        // The range is inclusive and index equals value, so maxQuantity 3 gives [0, 1, 2, 3], and
        // initialCount 2 starts at index 2.
        for (i in 0..maxQuantity) {
            if (initialCount == i) {
                currentIndex = i
            }
            values.add(i)
        }
    }

    private fun fillFromStaggerings(staggerings: List<SalesStaggering>) {
        var optionIndex = 0
        // Index 0 is always 0, so stepping down past the smallest staggering reaches zero. For
        // staggerings 6 and 12, values is [0, 6, 12], and initialCount 12 gives currentIndex 2.
        values.add(0)
        staggerings.forEach { option ->
            optionIndex++
            val pieceIndex = option.staggeringAmount
            if (initialCount == pieceIndex) {
                currentIndex = optionIndex
            }
            values.add(pieceIndex)
        }
    }

    private fun applyStepperState(stepperModel: StepperModel, newCount: Int) {
        stepperModel.plusIcon.value = R.drawable.ic_add
        stepperModel.isPlusActive.value = newCount < maxQuantity
        // values[1] is the smallest selectable amount. It falls back to 1 when values holds only
        // 0.
        val defaultQuantity = values.getOrElse(1) { 1 }
        stepperModel.isCurrentValueActive.value = !isPdpStepper || newCount != defaultQuantity

        // Order matters: PDP mode and the above-max state pick the icon before newCount is
        // compared.
        stepperModel.minusIcon.value = when {
            isPdpStepper -> R.drawable.ic_delete
            initialAboveMax -> R.drawable.ic_delete
            newCount > maxQuantity -> R.drawable.ic_delete_mustard
            newCount > defaultQuantity -> R.drawable.ic_delete
            else -> R.drawable.ic_remove
        }
    }

    /**
     * Returns [initialCount]
     */
    fun getInitialCount(): Int {
        return initialCount
    }

    override fun decrease(stepperModel: StepperModel): Int {
        // At index 0 the count stays 0, unless the count is above max. Then counting down
        // continues regardless of the index.
        if (currentIndex == 0 && !initialAboveMax) {
            stepperModel.count.value = 0
            return 0
        }

        if (!initialAboveMax) currentIndex -= 1
        val newCount = when {
            // Above max the count drops by one, so 15 with maxQuantity 10 becomes 14, and values
            // is not used.
            initialAboveMax -> stepperModel.count.value - 1
            else -> values[currentIndex]
        }
        if (initialAboveMax) {
            initialAboveMax = newCount > maxQuantity
            // rebuild the values once the count is back at the max quantity
            if (newCount == maxQuantity) {
                buildValues()
                // The index of the first value not below the count, so decrease steps to the next
                // smaller value.
                currentIndex = values.indexOfFirst { it >= newCount }.let { if (it < 0) values.size else it }
            }
        }
        applyStepperState(stepperModel, newCount)
        stepperModel.count.value = newCount

        return newCount
    }

    override fun increase(stepperModel: StepperModel): Int {
        // Stepping past the last value resets the count to 0 and returns 0 instead of staying at
        // the top.
        if (currentIndex + 1 >= optionCount) {
            stepperModel.count.value = 0
            return 0
        }

        currentIndex += 1
        val newCount = values[currentIndex]
        applyStepperState(stepperModel, newCount)
        stepperModel.count.value = newCount

        return newCount
    }


    override fun initialValue(stepperModel: StepperModel) {
        // currentIndex stays 0 when initialCount matched no value, so values[0] is shown then.
        val newCount = if (currentIndex in 0..values.lastIndex) values[currentIndex] else initialCount
        applyStepperState(stepperModel, newCount)
        stepperModel.count.value = newCount
    }
}
