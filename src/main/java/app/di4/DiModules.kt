package app.di4

import exception.DefinitionOverrideException
import instance.InstanceFactory
import kotlin.PublishedApi

/**
 * Collects the given modules and all modules they include into one set.
 */
fun flatten(modules: List<DiModule>, newModules: Set<DiModule> = emptySet()): Set<DiModule>{
    // Depth first: a module's includes are handled before its remaining siblings.
    var newList = modules
    var result = newModules
    // Result is a set, so shared includes appear once; includes must not form a cycle, or this
    // never ends.
    while (newList.isNotEmpty()) {
        val head = newList.firstOrNull() ?: error("Flatten - No head element in list")
        newList = newList.subList(1, newList.size)
        if (head.includedModules.isNotEmpty()) {
            newList = head.includedModules + newList
            result = result + head
        } else {
            result = result + head
        }
    }
    return result
}

/**
 * Throws because a definition is already registered under the given mapping.
 */
@PublishedApi
internal fun throwAlreadyDefined(
    factory: InstanceFactory<*>,
    mapping: String,
) {
    throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
