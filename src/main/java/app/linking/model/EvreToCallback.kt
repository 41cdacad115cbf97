package app.linking.model

import com.velvevex.eci.service.viewstatemodel.EvreToModel

/**
 * Single-method callback through which an EvreToModel is handed to the implementer.
 */
interface EvreToCallback {
    fun accept(evreToModel: EvreToModel)
}
