package com.velvevex.eci.ui.product.detail.view

import Ji.a_2
import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import app.animation.ShareNavigator

class ShareNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ShareNavigator {

    /**
     * Every call repeats the lookup; qualifier and parameters may be null and pass through.
     */
    override fun invoke(): ShareNavigator = oi.a_2.a(callbacks)
        .e(
            ShareNavigator::class,
            qualifier,
            parameters,
        )
}
