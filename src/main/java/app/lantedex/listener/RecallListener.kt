/*
 * Callbacks for when a recall for a last-seen product is shown, dismissed or confirmed.
 */
package app.lantedex.listener

import app.lastseen2.LastSeenProductModel

interface RecallListener {
    fun onRecallShown(model: LastSeenProductModel)

    fun onRecallDismissed()

    fun onRecallConfirmed(model: LastSeenProductModel)
}
