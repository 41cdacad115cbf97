/*
 * Groups the use cases the stock variant ViewModel depends on into one constructor argument, so
 * they travel as a single object. Being a data class, it gets structural equality and copy, which
 * lets a single use case be replaced while the others are kept.
 */
package fentero.variant

import app.product.variant2.AreAllOptionsSelected
import app.product.variant2.GetAllMatchingVariants
import app.product.variant2.GetUserFenteRo
import app.product.variant2.SelectVariantUseCase
import app.product.variant2.VariantSelectionHolder
import app.product.variant2.VariantSelectionUpdater
import app.product.variant2.VariantSelectionUseCase
import app.store.usecase.UsersStoreFlowUseCase
import app.usecase.SelectedProductUseCase
import app.usecase.UsersStoreUseCase

data class StockVariantViewModelUseCasesBundle(
    val getProduct: SelectedProductUseCase,
    val selectVariantToProduct: SelectVariantUseCase,
    val selectOption: VariantSelectionUseCase,
    val getUsersStore: UsersStoreUseCase,
    val observeUsersStore: UsersStoreFlowUseCase,
    val getMatchingVariant: VariantSelectionHolder,
    val getUserFenteRo: GetUserFenteRo,
    val getAllMatchingVariants: GetAllMatchingVariants,
    val areAllOptionsSelected: AreAllOptionsSelected,
    val setOptionStateAccordingToVariant: VariantSelectionUpdater,
)
