package extensions

/** The number as a Float; no number gives 0. */
fun Number?.toFloatOrZero(): Float = this?.toFloat() ?: 0f
