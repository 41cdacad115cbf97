package app.theme

import M0.B_2
import M0.l_2
import M0.m_2
import M0.q_2
import resources.FontResourceIds

val primaryFontFamily: l_2 = m_2.a(
    q_2.b(FontResourceIds.primaryBold, B_2.e.e(), 0, 0, 12, null),
    q_2.b(FontResourceIds.primaryMedium, B_2.e.c(), 0, 0, 12, null),
    q_2.b(FontResourceIds.primaryRegular, B_2.e.a(), 0, 0, 12, null),
    q_2.b(FontResourceIds.primaryLight, B_2.e.f(), 0, 0, 12, null)
)

/**
 * The first two entries share the same secondary font resource and differ only in the weight
 * argument passed to each.
 */
private val secondaryFontFamily: l_2 = m_2.a(
    q_2.b(FontResourceIds.secondary, B_2.e.e(), 0, 0, 12, null),
    q_2.b(FontResourceIds.secondary, B_2.e.a(), 0, 0, 12, null),
    q_2.b(FontResourceIds.secondarySemiBold, B_2.e.b(), 0, 0, 12, null)
)
