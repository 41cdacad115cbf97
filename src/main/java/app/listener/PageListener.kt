/*
 * Callback that receives the pager position each time the shown page changes.
 */
package app.listener

interface PageListener {
    fun onPageChanged(position: Int)
}
