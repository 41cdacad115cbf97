package app.ui.helpers

/**
 * The string checks as the callers name them, `StringUtils.isNotNullOrEmpty(text)`.
 */
object StringUtils {
    fun isNotNullOrEmpty(text: String?): Boolean = text.isNotNullOrEmpty()

    fun isNullOrEmpty(text: String?): Boolean = !text.isNotNullOrEmpty()
}
