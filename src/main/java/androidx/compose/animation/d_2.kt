/*
 * Declares a generic interface that extends g0_2.b_2 and adds no members.
 */
package androidx.compose.animation

import A.g0_2

interface d_2<S> : g0_2.b_2<S>
