package app.search4

/** The given percentage of this value: 400f percentOf 90f is 360f. */
infix fun Float.percentOf(percentage: Float): Float = this / 100f * percentage
