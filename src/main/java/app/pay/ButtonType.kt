package app.pay

/**
 * Each constant carries the integer passed to setButtonType; getValue exposes it.
 */
enum class ButtonType(
    private val value: Int
) {
    Buy(1),
    Pay(6),
    ;

    fun getValue() = value
}
