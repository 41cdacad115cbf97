/*
 * Groups six use cases, mappers and analytics trackers into one value so they can be passed around
 * together as a single dependency.
 */
package fentero

import app.analytics.fentero.ChangeStoreAnalytics
import app.analytics.fentero.FenteRoStartAnalytics
import app.product.variant2.GetUserFenteRo
import app.store.stock.VariantStockMapper
import app.usecase.SelectProductUseCase
import app.usecase.SelectedProductUseCase

/**
 * Holds its six dependencies as read-only properties, so two bundles holding equal instances
 * compare equal.
 */
data class FenteRoBundle(
    val selectProductForFenteRo : SelectProductUseCase,
    val  getSelectedProductForFenteRo: SelectedProductUseCase,
    val userFenteRoUseCase: GetUserFenteRo,
    val fenteRoMapper: VariantStockMapper,
    val trackChangeStore: ChangeStoreAnalytics,
    val trackStart: FenteRoStartAnalytics
)
