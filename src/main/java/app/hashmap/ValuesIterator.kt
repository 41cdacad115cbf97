/*
 * Returns each value, the slot just before valueIndex once it has moved two ahead.
 */
package app.hashmap

import app.internal.assertCondition

internal class ValuesIterator<K, V> : NodeIterator<K, V, V>() {
    override fun next(): V {
        assertCondition(hasNextKey())
        valueIndex += 2
        return nodes[valueIndex - 1] as V
    }
}
