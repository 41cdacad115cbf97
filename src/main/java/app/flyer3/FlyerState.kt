/*
 * Flyer view state: idle, hidden, or a shown flyer with pages, progress maximum, page-count text,
 * id and title.
 */
package app.flyer3

import app.preview.FlyerImageModel

sealed class FlyerState {
    object Idle : FlyerState()
    data class Flyer(
        val pages: List<FlyerImageModel>,
        val progressMax: Int,
        val flyerPagesInTotal: String,
        val flyerId: String,
        val title: String
    ) : FlyerState()
    object Hidden : FlyerState()
}
