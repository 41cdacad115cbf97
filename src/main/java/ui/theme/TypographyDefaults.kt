package ui.theme

import M0.B_2
import M0.m_2
import M0.q_2

import fonts.FontResourceIds

object TypographyDefaults {
    /**
     * There are three font resources, each bound to one weight. Text styles pick among them by the
     * weight they pass.
     */
    val defaultTextStyle = m_2.a(
        q_2.b(
            resId = FontResourceIds.regularFont,
            weight = B_2.e.e()
        ),
        q_2.b(
            resId = FontResourceIds.boldFont,
            weight = B_2.e.a()
        ),
        q_2.b(
            resId = FontResourceIds.labelFont,
            weight = B_2.e.b()
        ),
    )
}
