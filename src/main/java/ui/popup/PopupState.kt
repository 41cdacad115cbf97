/*
 * A popup is either Loading or Content with its texts, a list of Int and String pairs, and a
 * closable flag.
 */
package ui.popup

sealed class PopupState {

    class Content(
        val closable: Boolean,
        val title: String,
        val subtitle: String,
        val uspTitle: String,
        val uspList: List<Pair<Int, String>>,
        val buttonText: String
    ) : PopupState()

    data object Loading : PopupState()
}
