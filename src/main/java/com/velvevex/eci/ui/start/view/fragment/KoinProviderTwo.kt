/*
 * Supplies an ImageLoader on demand from the Koin container reached through the given
 * ComponentCallbacks. Each invoke repeats the lookup with the stored qualifier and parameters.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.content.ComponentCallbacks
import app.image.ImageLoader
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinProviderTwo(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : (() -> ImageLoader) {
    override fun invoke(): ImageLoader {
        return callbacks.getKoin().get(ImageLoader::class, qualifier, parameters)
    }
}
