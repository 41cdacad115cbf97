/*
 * Hardware policy that answers every size with one fixed allowHardware value.
 */
package app.image

import app.image.size.Size

private class FixedHardwarePolicy(
    override val allowHardware: Boolean,
) : HardwarePolicy {
    override fun canUseHardware(size: Size): Boolean = allowHardware
}
