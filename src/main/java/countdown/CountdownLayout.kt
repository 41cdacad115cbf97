/*
 * Closed set of three countdown layout sizes for exhaustive when branches.
 */
package countdown

sealed class CountdownLayout {
    object Compact: CountdownLayout()
    object Regular: CountdownLayout()
    object Large: CountdownLayout()
}
