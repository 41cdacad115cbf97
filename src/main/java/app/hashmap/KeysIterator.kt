/*
 * Returns each key from nodes, the slot two before valueIndex once it has moved ahead.
 */
package app.hashmap

import app.internal.assertCondition

internal class KeysIterator<K, V> : NodeIterator<K, V, K>() {
    override fun next(): K {
        assertCondition(hasNextKey())
        valueIndex += 2
        return nodes[valueIndex - 2] as K
    }
}
