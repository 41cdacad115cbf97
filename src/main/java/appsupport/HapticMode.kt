package appsupport

enum class HapticMode(val code: Int) {
    MODE_HAPTIC_FOLLOW_SYSTEM(0),
    MODE_HAPTIC_NO(1),
    MODE_HAPTIC_YES(2);

    companion object {
        /**
         * Codes must stay unique, because associateBy keeps only the last entry for a repeated
         * code.
         */
        private val valuesByCode: Map<Int, HapticMode> = values().associateBy { it.code }

        /**
         * Returns the mode for the given code, or [MODE_HAPTIC_FOLLOW_SYSTEM] if none matches.
         */
        fun fromCode(value: Int): HapticMode = valuesByCode[value] ?: MODE_HAPTIC_FOLLOW_SYSTEM
    }
}
