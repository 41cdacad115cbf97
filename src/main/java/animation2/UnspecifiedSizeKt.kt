/*
 * Int.MIN_VALUE in both components marks unset; isValid rejects only that.
 */
package animation2

import V0.r_2
import V0.s_2

internal val Unspecified: r_2 = s_2.a(Int.MIN_VALUE, Int.MIN_VALUE)

internal fun r_2.isValid(): Boolean =
    this != Unspecified
