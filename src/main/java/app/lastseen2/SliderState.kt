package app.lastseen2

/**
 * Slider state defines which kind of view to show up.
 *
 * @param baseTitle section title
 */
sealed class SliderState(private val baseTitle: String) {
    /**
     * Each subclass overrides title and passes the same value to the base constructor, so both
     * always agree.
     */
    open val title: String
        get() = baseTitle

    data class Slider(
        val products: List<LastSeenProductModel> = emptyList(),
        val showAllText: String = "",
        override val title: String = ""
    ) : SliderState(title)

    data class Loading(
        override val title: String = ""
    ) : SliderState(title)
}
