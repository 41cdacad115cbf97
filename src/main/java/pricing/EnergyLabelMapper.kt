package pricing

import android.graphics.Color
import logging.Logger
import resources.LabelDimensions

/**
 * responsible for mapping energy label codes to label sizes and colors
 */
class EnergyLabelMapper {

    /**
     * Given label size, return respective class 'A' size
     */
    fun getClassALabelSize(size: LabelSize): Int {
        // Any size other than Small takes the big dimension; the class B to G getters below follow
        // the same rule.
        return if (size == LabelSize.Small) {
            LabelDimensions.classALabelSizeSmall
        } else {
            LabelDimensions.classALabelSizeBig
        }
    }

    /**
     * Given label size, return respective class 'B' size
     */
    fun getClassBLabelSize(size: LabelSize): Int {
        return if (size == LabelSize.Small) {
            LabelDimensions.classBLabelSizeSmall
        } else {
            LabelDimensions.classBLabelSizeBig
        }
    }

    /**
     * Given label size, return respective class 'C' size
     */
    fun getClassCLabelSize(size: LabelSize): Int {
        return if (size == LabelSize.Small) {
            LabelDimensions.classCLabelSizeSmall
        } else {
            LabelDimensions.classCLabelSizeBig
        }
    }

    /**
     * Given label size, return respective class 'D' size
     */
    fun getClassDLabelSize(size: LabelSize): Int {
        return if (size == LabelSize.Small) {
            LabelDimensions.classDLabelSizeSmall
        } else {
            LabelDimensions.classDLabelSizeBig
        }
    }

    /**
     * Given label size, return respective class 'E' size
     */
    fun getClassELabelSize(size: LabelSize): Int {
        return if (size == LabelSize.Small) {
            LabelDimensions.classELabelSizeSmall
        } else {
            LabelDimensions.classELabelSizeBig
        }
    }

    /**
     * Given label size, return respective class 'F' size
     */
    fun getClassFLabelSize(size: LabelSize): Int {
        return if (size == LabelSize.Small) {
            LabelDimensions.classFLabelSizeSmall
        } else {
            LabelDimensions.classFLabelSizeBig
        }
    }

    /**
     * Given label size, return respective class 'G' size
     */
    fun getClassGLabelSize(size: LabelSize): Int {
        return if (size == LabelSize.Small) {
            LabelDimensions.classGLabelSizeSmall
        } else {
            LabelDimensions.classGLabelSizeBig
        }
    }

    /**
     * Given class code, normalize it
     */
    fun normalizeClassCode(classCode: String): String {
        // Only the exact uppercase "_NEW" codes are stripped; any other input, including lowercase
        // or unknown codes, comes back unchanged.
        return when (classCode) {
            "A_NEW" -> "A"
            "B_NEW" -> "B"
            "C_NEW" -> "C"
            "D_NEW" -> "D"
            "E_NEW" -> "E"
            "F_NEW" -> "F"
            "G_NEW" -> "G"
            else -> classCode
        }
    }

    /**
     * Given color code, converts it to a color
     */
    fun parseColorCode(colorCode: String): Int {
        // Stays 0, which is fully transparent in Android's ARGB int, for an empty code or one that
        // can't be parsed.
        var color = 0
        if (colorCode.isEmpty()) return 0

        when {
            // Short keys such as "dg" or "r_new" resolve through colorCodes; anything else goes to
            // Color.parseColor as a literal, e.g. "#FFF200".
            colorCodes.containsKey(colorCode) -> {
                color = Color.parseColor(colorCodes[colorCode])
            }
            else -> try {
                color = Color.parseColor(colorCode)
            } catch (e: IllegalArgumentException) {
                // Color.parseColor throws IllegalArgumentException for an unknown name or
                // malformed hex; the error is logged and 0 is returned.
                Logger.d(e)
            }
        }

        return color
    }

    /**
     * Given energy efficiency class, return respective label size
     */
    fun getEecLabelSize(eec: String, labelSize: LabelSize): Int {
        // Matches only the single letters A to G; a code like "A_NEW" gives 0 unless passed
        // through normalizeClassCode first.
        return when (eec) {
            "A" -> {
                getClassALabelSize(labelSize)
            }
            "B" -> {
                getClassBLabelSize(labelSize)
            }
            "C" -> {
                getClassCLabelSize(labelSize)
            }
            "D" -> {
                getClassDLabelSize(labelSize)
            }
            "E" -> {
                getClassELabelSize(labelSize)
            }
            "F" -> {
                getClassFLabelSize(labelSize)
            }
            "G" -> {
                getClassGLabelSize(labelSize)
            }
            else -> {
                0
            }
        }
    }

}
