package app.image

import app.image.size.Dimension
import app.image.size.Size

/**
 * Only allows hardware bitmaps if [size] is larger than 100x100px.
 */
private class SizeHardwarePolicy(logger: Logger?) : HardwarePolicy {

    override val allowHardware: Boolean get() = HardwareSupport.isSupported(null)

    override fun canUseHardware(size: Size): Boolean {
        // Non-pixel dimensions pass; pixel ones must exceed 100, so 100x200 is refused and 101x101
        // allowed.
        return (size.width !is Dimension.Pixels || size.width.px > 100) &&
                (size.height !is Dimension.Pixels || size.height.px > 100)
    }
}
