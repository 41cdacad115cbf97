package app.flavour

/**
 * The flavour the buttons use when the caller names none.
 */
object FlavourProvider {
    fun getDefaultFlavour(): Flavour = Flavour.Lidl
}
