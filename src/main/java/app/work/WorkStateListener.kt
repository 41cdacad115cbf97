/*
 * Declares a callback that receives a PrimaryButtonBinding together with its new WorkState.
 */
package app.work

import app.work.model.PrimaryButtonBinding

interface WorkStateListener {
    fun onStateChanged(workSpec: PrimaryButtonBinding, state: WorkState)
}
