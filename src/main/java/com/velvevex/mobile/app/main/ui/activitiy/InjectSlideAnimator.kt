/*
 * Resolves a SlideAnimator from Koin through the given ComponentCallbacks each time it is invoked,
 * forwarding the optional qualifier and parameters; instance reuse depends on the Koin definition.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.content.ComponentCallbacks
import app.animation.SlideAnimator
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectSlideAnimator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<SlideAnimator>(0), () -> SlideAnimator {

    override fun invoke(): SlideAnimator {
        return callbacks.get<SlideAnimator>(qualifier, parameters)
    }
}
