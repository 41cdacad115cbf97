/*
 * Names one of two edges, top or bottom.
 */
package position

enum class Edge {
    TOP,
    BOTTOM
}
