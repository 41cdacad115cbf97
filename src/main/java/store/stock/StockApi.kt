/*
 * Declares a Retrofit service for store stock. Two POST calls send a BulkProductStockRequest to
 * fetch stock for many products, or for many product variants, in one country. Two GET calls read
 * the stock of one product, or one variant, in one store. Every call is a suspend function and so
 * must run in a coroutine. Retrofit fills each braced placeholder from the matching @Path
 * argument, and the headers name the versioned media types for the request and the reply.
 */
package store.stock

import com.velvevex.mobile.store.availability.data.remote.stock.model.livebulk.BulkProductStockRequest
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductStockResultList
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductVariantStockList
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata.StoreProductStock
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata.StoreProductVariant
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface StockApi {

    /**
     * The Content-Type names the schema of the request body and the Accept header names the schema
     * of the result that BulkProductStockResultList is parsed from.
     */
    @POST("sit/autodispolidl/store-stock/v1/live-bulk/country/{country}/product/stock")
    @Headers(
        "Content-Type: application/vnd.live-data.stock.bulk-product-stock-request.v1+json",
        "Accept: application/vnd.live-data.stock.bulk-product-stock-result.v1+json"
    )
    suspend fun getBulkProductStock(
        @Path("country") countryCode: String,
        @Body bulkProductStockRequest: BulkProductStockRequest
    ): BulkProductStockResultList

    @POST("sit/autodispolidl/store-stock/v1/live-bulk/country/{country}/product-variants/stock")
    @Headers(
        "Content-Type: application/vnd.live-data.stock.bulk-store-product-variant-list-request.v1+json",
        "accept: application/vnd.live-data.stock.bulk-store-product-variant-list.v1+json"
    )
    /**
     * Takes the same request type as getBulkProductStock but declares a different Content-Type, so
     * the server reads the body as a variant-list request.
     */
    suspend fun getBulkProductVariantStock(
        @Path("country") countryCode: String,
        @Body bulkProductStockRequest: BulkProductStockRequest
    ) : BulkProductVariantStockList

    /**
     * Single-store lookup with no body, so only an Accept header is set.
     */
    @GET("sit/autodispolidl/store-stock/v1/live-data/country/{country}/stores/{storeId}/products/{waWiProductId}/stock")
    @Headers("Accept: application/vnd.live-data.stock.store-product.v1+json")
    suspend fun getStoreProduct(
        @Path("country") countryCode: String,
        @Path("storeId") storeId: String,
        @Path("waWiProductId") waWiProductId: String
    ): StoreProductStock

    @GET("sit/autodispolidl/store-stock/v1/live-data/country/{country}/stores/{storeId}/products/{waWiProductId}/variants/{ean}/stock")
    @Headers("Accept: application/vnd.live-data.stock.store-product-variant.v1+json")
    suspend fun getStoreProductVariant(
        @Path("country") countryCode: String,
        @Path("storeId") storeId: String,
        @Path("waWiProductId") waWiProductId: String,
        @Path("ean") ean: String
    ): StoreProductVariant
}
