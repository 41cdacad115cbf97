/*
 * Groups instance factories into a module. registerFactory files each factory in a map under a key
 * built from its definition's primary type, qualifier and scope qualifier. addInstanceFactory adds
 * to a separate set and fills no key. Modules compare and hash only by their generated id, not by
 * their contents.
 */
package app.di4

import definition.mappingKey
import instance.InstanceFactory
import instance.InstanceFactory2
import platform.KoinPlatformTools
import qualifier.Qualifier

class DiModule(
        val isCreatedAtStart: Boolean = false
) {

    /**
     * Generated id of this module, used for equality
     */
    private val qualifier: String = KoinPlatformTools.generateId()

    /**
     * Instance factories added to this module
     */
    val instanceFactories = hashSetOf<InstanceFactory2<*>>()

    /**
     * Instance factories by mapping key
     */
    val factories = HashMap<String, InstanceFactory<*>>()

    /**
     * Scope qualifiers of this module
     */
    val scopes = hashSetOf<Qualifier>()

    /**
     * modules to include
     */
    val includedModules: MutableList<DiModule> = mutableListOf()

    fun registerFactory(instanceFactory: InstanceFactory<*>) {
        val definition = instanceFactory.beanDefinition
        // A second factory with the same key replaces the first in factories; no duplicate check
        // is made on this path.
        putFactory(mappingKey(definition.primaryType, definition.qualifier, definition.scopeQualifier), instanceFactory)
    }

    fun addInstanceFactory(instanceFactory: InstanceFactory2<*>) {
        instanceFactories.add(instanceFactory)
    }

    @PublishedApi
    internal fun putFactory(mapping: String, factory: InstanceFactory<*>) {
        factories[mapping] = factory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiModule
        if (qualifier != other.qualifier) return false

        return true
    }
    override fun hashCode(): Int {
        return qualifier.hashCode()
    }
}
