/*
 * Lists the three filter kinds a ToolbarFilter can carry: NONE, STORE and ONLINE.
 */
package filter

enum class FilterType {
    NONE,
    STORE,
    ONLINE
}
