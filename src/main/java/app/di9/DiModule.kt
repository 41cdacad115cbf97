/*
 * Koin module that registers the stock, location-suggest and product-variant mappers as
 * singletons; each get() pulls a constructor dependency from the graph, so those must be
 * registered elsewhere.
 */
package app.di9

import app.location.search2.LocationSuggestMapper
import app.mapper2.ProductVariantMapper
import app.store.stock.BulkStockMapper
import app.store.stock.StockIndicatorMapper
import app.store.stock.StoreProductStockMapper
import app.store.stock.VariantStockMapper
import org.koin.dsl.module

val diModule = module {
    single { StockIndicatorMapper() }
    single { BulkStockMapper(get()) }
    single { StoreProductStockMapper(storeUtils = get(), stockIndicatorMapper = get()) }
    single { VariantStockMapper(getVariantGallery = get()) }
    single { LocationSuggestMapper() }
    single { ProductVariantMapper() }
}
