/*
 * Shared default color resource IDs for countdown backgrounds and foregrounds.
 */
package countdown

import app.resources.ColorResources

val defaultBackgroundColorResource = ColorResources.defaultBackground
val defaultForegroundColorResource = ColorResources.defaultForeground
