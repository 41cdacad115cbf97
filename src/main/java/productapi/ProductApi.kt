/*
 * Declares the Retrofit HTTP calls for product data: one product by id, ERP number, EAN or URL, or
 * batches described by a Products body. Each method returns an unexecuted Call that the caller
 * runs with execute or enqueue. The country and language codes fill the path of every fixed
 * endpoint.
 */
package productapi

import retrofit2.Call as ApiCall
import retrofit2.http.Body
import retrofit2.http.GET as Get
import retrofit2.http.Path as Path2
import retrofit2.http.POST as Post
import retrofit2.http.Url
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.Product

/**
 * Get, Post, Path2 and ApiCall are import aliases for Retrofit's GET, POST, Path and Call.
 */
interface ProductApi {

    /**
     * Retrofit URL-encodes each path value before substituting it, and the Long productId goes in
     * as its decimal string.
     */
    @Get("productService/{countryCode}/product/{languageCode}/{productId}")
    fun getProduct(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Path2("productId") productId: Long): ApiCall<Product>

    @Get("productService/{countryCode}/productByErp/{languageCode}/{erpNumber}")
    fun getProductByErp(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Path2("erpNumber") erpNumber: String): ApiCall<Product>

    @Get("productService/{countryCode}/productByEan/{languageCode}/{ean}")
    fun getProductByEan(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Path2("ean") ean: String): ApiCall<Product>

    /**
     * The batch endpoints all send the same Products body type, and all but the container items
     * call expect a Products object back.
     */
    @Post("productService/{countryCode}/productsByEans/{languageCode}")
    fun getProductsByEans(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Body products: Products): ApiCall<Products>

    @Post("productService/{countryCode}/productErpNumbers/{languageCode}")
    fun getProductsByErpNumbers(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Body products: Products): ApiCall<Products>

    @Post("productService/{countryCode}/productsForShoppingCartDisplay/{languageCode}")
    fun getProductsForShoppingCartDisplay(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Body products: Products): ApiCall<Products>

    @Post("productService/{countryCode}/overviewContainerItemsByProductIds/{languageCode}")
    fun getOverviewContainerItemsByProductIds(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Body products: Products): ApiCall<List<ContainerItem>>

    @Post("productService/{countryCode}/productsForOverviewDisplay/{languageCode}")
    fun getProductsForOverviewDisplay(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Body products: Products): ApiCall<Products>

    @Post("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    fun resolveInternalUrl(@Path2("countryCode") countryCode: String, @Path2("languageCode") languageCode: String, @Body internalUrlContainer: InternalUrlContainer): ApiCall<Product>

    @Get
    fun getProductByUrl(@Url dataPathUrl: String): ApiCall<Product>
}
