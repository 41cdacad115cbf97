/*
 * Registers Koin bindings: one shared LanteDexSource backed by LanteDexRepositoryImpl, and three
 * view models whose constructor arguments Koin resolves by type each time one is requested.
 */
package di

import app.lantedex.data.LanteDexRepositoryImpl
import app.recall.detail.LanteDexDetailViewModel
import hero.teaser.LanteDexSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.ProductRecallDetailViewModel
import com.velvevex.eci.ui.recall.viewmodel.LanteDexViewModel

val module =
    module {
        single<LanteDexSource> {
            LanteDexRepositoryImpl(lanteDexRepository = get())
        }
        viewModel { LanteDexDetailViewModel(get(), get(), get()) }
        viewModel { ProductRecallDetailViewModel(get(), get(), get()) }
        viewModel { LanteDexViewModel(get()) }
    }
