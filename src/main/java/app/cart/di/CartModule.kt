/*
 * Registers with Koin the voucher list screen's view model and two shared singletons. The view
 * model gets the Android application plus six collaborators, one of them the VoucherManager
 * declared below. Koin resolves `get` calls when an instance is first requested, so the order of
 * definitions inside this block does not matter. The singletons are built once and shared by every
 * consumer.
 */
package app.cart.di

import app.analytics4.AnalyticsManager
import android.content.ClipboardManager
import app.auth.AuthStateManager
import app.config.ConfigManager
import app.dao.VoucherDao
import app.translation2.TranslationHolder
import app.network.client.CookieHttpClientFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.android.ext.koin.androidApplication
import app.animation.ResourceHelper
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import app.voucher.VoucherManager
import util.observer.VoucherListViewModel

val cartModule: Module = module {
    // A new VoucherListViewModel is created for each view model owner, while its VoucherManager is
    // the shared singleton.
    viewModel {
        VoucherListViewModel(
            androidApplication(),
            get<TranslationFormatter>(),
            get<VoucherManager>(),
            get<ClipboardManager>(),
            get<AnalyticsManager>(),
            get<AnalyticsTracker>(),
            get<ConfigManager>()
        )
    }
    single {
        // TranslationHolder pairs the formatter with ResourceHelper, so both must be registered in
        // some loaded module.
        TranslationHolder(
            get<TranslationFormatter>(),
            get<ResourceHelper>()
        )
    }
    // VoucherManager combines config, an HTTP client factory, the voucher DAO, tracking, auth
    // state and translations.
    single {
        VoucherManager(
            get<ConfigManager>(),
            get<CookieHttpClientFactory>(),
            get<VoucherDao>(),
            get<AnalyticsTracker>(),
            get<AuthStateManager>(),
            get<TranslationFormatter>()
        )
    }
}
