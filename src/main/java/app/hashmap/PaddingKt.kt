/*
 * Copy-on-write helpers for trie node arrays, which keep key/value pairs in adjacent slots ahead
 * of child nodes. Each returns a new array of changed size, and the public functions only forward
 * to private ones.
 */
package app.hashmap

fun Array<Any?>.insertKeyValue(index: Int,
                               key: Any?,
                               value: Any?) = insertKeyValueAt(index, key, value)

fun Array<Any?>.removeKeyValue(index: Int) = removeKeyValueAt(index)

fun Array<Any?>.removeNode(index: Int) = removeNodeAt(index)

fun Array<Any?>.replaceKeyValueWithNode(
    keyIndex: Int,
    nodeIndex: Int,
    newNode: TrieNode<*, *>
) = replaceKeyValueWithNodeAt(keyIndex, nodeIndex, newNode)

fun Array<Any?>.insertKeyValueShiftingNodes(
    nodeIndex: Int,
    keyIndex: Int,
    key: Any?,
    value: Any?
) = insertKeyValueShiftingNodesAt(nodeIndex, keyIndex, key, value)

/**
 * Takes five bits of index starting at shift, giving 0 to 31; for 0x1234 with shift 5 the result
 * is 17.
 */
fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f

/**
 * Grows the array by two; with size 4 and keyIndex 2, the result is k0, v0, key, value, k1, v1.
 */
private fun <K, V> Array<Any?>.insertKeyValueAt(keyIndex: Int, key: K, value: V): Array<Any?> {
    val array = arrayOfNulls<Any>(size + 2)
    copyInto(array, 0, 0, keyIndex)
    copyInto(array, keyIndex + 2, keyIndex, size)
    array[keyIndex] = key
    array[keyIndex + 1] = value
    return array
}

private fun Array<Any?>.removeKeyValueAt(keyIndex: Int): Array<Any?> {
    val array = arrayOfNulls<Any>(size - 2)
    copyInto(array, 0, 0, keyIndex)
    copyInto(array, keyIndex, keyIndex + 2, size)
    return array
}

private fun Array<Any?>.removeNodeAt(nodeIndex: Int): Array<Any?> {
    val array = arrayOfNulls<Any>(size - 1)
    copyInto(array, 0, 0, nodeIndex)
    copyInto(array, nodeIndex, nodeIndex + 1, size)
    return array
}

private fun Array<Any?>.replaceKeyValueWithNodeAt(
    keyIndex: Int,
    nodeIndex: Int,
    newNode: TrieNode<*, *>
): Array<Any?> {
    // Drops the pair and puts newNode at nodeIndex - 2, so keyIndex + 2 must not exceed nodeIndex;
    // [k0, v0, k1, v1, n0] with 0 and 4 gives [k1, v1, newNode, n0].
    val array = arrayOfNulls<Any>(size - 1)
    copyInto(array, 0, 0, keyIndex)
    copyInto(array, keyIndex, keyIndex + 2, nodeIndex)
    array[nodeIndex - 2] = newNode
    copyInto(array, nodeIndex - 1, nodeIndex, size)
    return array
}

private fun <K, V> Array<Any?>.insertKeyValueShiftingNodesAt(
    nodeIndex: Int,
    keyIndex: Int,
    key: K,
    value: V
): Array<Any?> {
    // The tail is shifted before the pairs so no slot is overwritten before it is copied, and the
    // node at nodeIndex is dropped; [k0, v0, n0] with nodeIndex 2 and keyIndex 0 becomes [key,
    // value, k0, v0].
    val array = copyOf(size + 1)
    array.copyInto(array, nodeIndex + 2, nodeIndex + 1, size)
    array.copyInto(array, keyIndex + 2, keyIndex, nodeIndex)
    array[keyIndex] = key
    array[keyIndex + 1] = value
    return array
}
