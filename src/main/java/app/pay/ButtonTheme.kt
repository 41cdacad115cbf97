/*
 * Pay button themes, each holding the integer passed to ButtonOptions.setButtonTheme.
 */
package app.pay

enum class ButtonTheme(
    private val value: Int
) {
    Dark(1),
    Light(2),
    ;

    fun getValue() = value
}
