/*
 * Obtains an ImageLoader from the Koin container of the given component callbacks whenever invoked
 * and forwards the optional qualifier and parameters unchanged.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.content.ComponentCallbacks
import image.ImageLoader
import koin.getKoin
import qualifier.Qualifier

class ResolveThirdService(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Unit)?) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        return getKoin(callbacks).directGet(ImageLoader::class, qualifier, parameters)
    }
}
