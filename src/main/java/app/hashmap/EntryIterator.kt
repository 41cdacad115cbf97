/*
 * Iterates key/value pairs held in adjacent slots of nodes, moving valueIndex two ahead and
 * wrapping each pair with parentIterator in a MapEntry.
 */
package app.hashmap

import app.internal.assertCondition

internal class EntryIterator<K, V>(
    private val parentIterator: TrieIterator<K, V>
) : NodeIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    override fun next(): MutableMap.MutableEntry<K, V> {
        assertCondition(hasNextKey())
        valueIndex += 2
        return MapEntry(parentIterator, nodes[valueIndex - 2] as K, nodes[valueIndex - 1] as V)
    }
}
