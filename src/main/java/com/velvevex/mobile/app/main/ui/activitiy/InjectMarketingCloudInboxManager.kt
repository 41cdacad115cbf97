/*
 * Resolves a MarketingCloudInboxManager from Koin through the given ComponentCallbacks each time
 * it is invoked, forwarding the optional qualifier and parameters; a null qualifier selects the
 * unqualified definition, and reuse follows that definition.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.content.ComponentCallbacks
import inbox.MarketingCloudInboxManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectMarketingCloudInboxManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<MarketingCloudInboxManager>(0), () -> MarketingCloudInboxManager {

    override fun invoke(): MarketingCloudInboxManager {
        return callbacks.get<MarketingCloudInboxManager>(qualifier, parameters)
    }
}
