package app.flavour

/**
 * The app's visual flavours; each one picks its own button style kit.
 */
enum class Flavour {
    Lidl,
    Parkside,
}
