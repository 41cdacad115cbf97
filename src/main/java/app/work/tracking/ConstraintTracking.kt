/*
 * Offers two internal checks on a c_2<a_2> value, each passing a different a_2 result to o, plus a
 * prefixed log tag.
 */
package app.work.tracking

import androidx.work.c_2.a_2
import androidx.work.impl.utils.futures.c_2
import app.work.logging.WorkLogger

internal val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun c_2<a_2>.isFirstStateSet() = checkFirstState()

internal fun c_2<a_2>.isSecondStateSet() = checkSecondState()

private fun c_2<a_2>.checkFirstState() = o(a_2.a())

private fun c_2<a_2>.checkSecondState() = o(a_2.c())
