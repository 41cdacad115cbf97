/*
 * Holds one tutorial page: video, title and subtitle resource ids plus an optional button.
 */
package tutorial

data class TutorialItem(
    val videoRes: Int,
    var titleRes: Int,
    var subtitleRes: Int,
    var button: TutorialItemButton? = null
)
