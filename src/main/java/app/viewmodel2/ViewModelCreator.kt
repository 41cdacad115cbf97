/*
 * Gets a view model of the given class from a ViewModelStore, and creates it through Koin with the
 * given scope, qualifier and parameters when the store has none. Later calls with the same store
 * and key return the stored instance.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: ParametersDefinition? = null,
): T {
    val jvmKClass = vmClass.java
    val factory = KoinViewModelFactory(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider(viewModelStore, factory, extras)

    // A qualifier's value takes priority as the store key over the key argument. With neither, the
    // provider's default key for the class is used.
    val vm =
        if (qualifier != null) provider.get(
            qualifier.value,
            jvmKClass
        ) else if (key != null) provider.get(
            key,
            jvmKClass
        ) else provider.get(jvmKClass)

    return vm
}
