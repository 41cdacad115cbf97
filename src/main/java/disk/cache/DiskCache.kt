/*
 * Adapts DiskLruCore to the Cache interface: edit and get first turn each key into a cache key
 * with toCacheKey, then wrap the core's editor or snapshot so callers never handle DiskLruCore
 * types. Both wrappers read entry file 0 as metadata and file 1 as data. Each wrapper can also
 * produce the other, through newSnapshot or openEditor.
 */
package disk.cache

import di.J_2
import di.h_2
import di.k_2
import kotlinx.coroutines.CoroutineDispatcher

class DiskCache(
    val maxSize: Long,
    val directory: J_2,
    override val fileSystem: k_2,
    cleanupDispatcher: CoroutineDispatcher
) : Cache {
    private val lruCache =
        DiskLruCore(fileSystem, directory, cleanupDispatcher, maxSize, 1, 2)

    /**
     * Returns null when the core gives no editor for the converted key, and wraps the editor
     * otherwise.
     */
    override fun edit(key: String): Cache.CacheEditor? {
        return lruCache.edit(key.toCacheKey())?.toEditorWrapper()
    }

    override operator fun get(key: String): Cache.CacheSnapshot? {
        return lruCache[key.toCacheKey()]?.toSnapshotWrapper()
    }

    private class EditorWrapper(private val editor: DiskLruCore.Editor) : Cache.CacheEditor {

        override fun getMetadata() = editor.file(0)

        override fun getData() = editor.file(1)

        override fun commit() = editor.commit()

        override fun newSnapshot() = editor.newSnapshot()?.let(::SnapshotWrapper)
    }

    private class SnapshotWrapper(private val snapshot: DiskLruCore.Snapshot) : Cache.CacheSnapshot {

        override fun getMetadata() = snapshot.file(0)

        override fun getData() = snapshot.file(1)

        override fun close() = snapshot.close()

        override fun openEditor() = snapshot.edit()?.let(::EditorWrapper)
    }

    private fun DiskLruCore.Editor.toEditorWrapper() = EditorWrapper(this)
    private fun DiskLruCore.Snapshot.toSnapshotWrapper() = SnapshotWrapper(this)

    /**
     * Converts any key into a deterministic hash, which lets any key be used while
     * staying compatible with the file system.
     */
    private fun String.toCacheKey(): String = h_2.g.d(this).C().n()

    companion object
}
