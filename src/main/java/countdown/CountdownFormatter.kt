/*
 * Turns a remaining time in milliseconds into a CountdownState. A positive time gives Running,
 * with days, hours, minutes and seconds each as a padded value paired with its unit label from
 * CountdownModel. A time of zero or less gives Finished.
 */
package countdown

import java.text.DecimalFormat

class CountdownFormatter {
    /**
     * Pads to at least two digits, so 5 becomes "05"; values of 100 or more keep all their digits.
     */
    private val formatter = DecimalFormat("00")

    /**
     * Whole days with no modulus, so the day count is not capped.
     */
    private fun formatDays(millisUntilFinished: Long): String {
        return formatter.format((millisUntilFinished / 86400000).toInt())
    }

    /**
     * Each smaller unit takes the remainder within the next larger one: 90061000 ms gives 1 day, 1
     * hour, 1 minute and 1 second, each formatted as "01".
     */
    private fun formatHours(millisUntilFinished: Long): String {
        return formatter.format((millisUntilFinished / 3600000 % 24).toInt())
    }

    private fun formatMinutes(millisUntilFinished: Long): String {
        return formatter.format((millisUntilFinished / 60000 % 60).toInt())
    }

    private fun formatSeconds(millisUntilFinished: Long): String {
        return formatter.format(((millisUntilFinished / 1000).toInt() % 60))
    }

    /**
     * Never returns Idle; timeLeft keeps the raw milliseconds alongside the formatted texts.
     */
    fun buildState(countdownModel: CountdownModel, millisUntilFinished: Long): CountdownState {
        return if (millisUntilFinished > 0L) {
            CountdownState.Running(
                timeLeft = millisUntilFinished,
                days = CountdownText(
                    value = formatDays(millisUntilFinished),
                    unit = countdownModel.daysText
                ),
                hours = CountdownText(
                    value = formatHours(millisUntilFinished),
                    unit = countdownModel.hoursText
                ),
                minutes = CountdownText(
                    value = formatMinutes(millisUntilFinished),
                    unit = countdownModel.minutesText
                ),
                seconds = CountdownText(
                    value = formatSeconds(millisUntilFinished),
                    unit = countdownModel.secondsText
                )
            )
        } else {
            CountdownState.Finished
        }
    }
}
