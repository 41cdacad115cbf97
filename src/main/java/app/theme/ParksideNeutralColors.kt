package app.theme

import m0.x0_2

object ParksideNeutralColors {
    private val neutralWhite: Long = x0_2.c(4294967295L)
    private val neutralShade1: Long = x0_2.c(4289309097L)
    val neutralShade2: Long = x0_2.c(4285295724L)
    private val neutralShade3: Long = x0_2.c(4281216558L)
    private val neutralShade4: Long = x0_2.c(4279374354L)
    private val neutralShade5: Long = x0_2.c(4280163870L)
    private val neutralShade6: Long = x0_2.c(4280427042L)
    private val neutralShade7: Long = x0_2.c(4280558628L)
    private val neutralShade8: Long = x0_2.c(4280756007L)
    private val neutralShade9: Long = x0_2.c(4281084972L)
    /**
     * Built from the same input as neutralShade3, so the two values are always equal.
     */
    val neutralShade10: Long = x0_2.c(4281216558L)
    private val neutralShade11: Long = x0_2.c(4281545523L)
    private val neutralShade12: Long = x0_2.c(4281677109L)
    private val neutralShade13: Long = x0_2.c(4281874488L)
    /**
     * Copied once when the object initialises, so later changes to darkGreyscale do not update
     * this value.
     */
    val neutralInt: Int = ParksideColor.darkGreyscale
}
