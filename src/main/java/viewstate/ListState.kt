/*
 * Names four list states; the code here defines no behaviour for them.
 */
package viewstate

enum class ListState {
    LOADING,
    READY,
    EMPTY,
    EDIT
}
