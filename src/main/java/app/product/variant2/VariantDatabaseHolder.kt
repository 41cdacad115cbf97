/*
 * Holds a repository in a private field and declares no members of its own.
 */
package app.product.variant2

import app.stock.FenteRoRepository

class VariantDatabaseHolder(
    private val localVariantDatabaseRepository: FenteRoRepository,
)
