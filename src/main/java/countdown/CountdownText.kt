package countdown

/**
 * One unit of a running countdown as shown: its value and the unit's label.
 */
data class CountdownText(val value: String, val unit: String)
