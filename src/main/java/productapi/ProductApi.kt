package productapi

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Url
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.Product

interface ProductApi {

    @GET("productService/{countryCode}/product/{languageCode}/{productId}")
    fun getProduct(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Path("productId") productId: Long): Call<Product>

    @GET("productService/{countryCode}/productByErp/{languageCode}/{erpNumber}")
    fun getProductByErp(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Path("erpNumber") erpNumber: String): Call<Product>

    @GET("productService/{countryCode}/productByEan/{languageCode}/{ean}")
    fun getProductByEan(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Path("ean") ean: String): Call<Product>

    /**
     * The batch endpoints post a Products body and, except for overview container items, answer
     * with a Products value as well.
     */
    @POST("productService/{countryCode}/productsByEans/{languageCode}")
    fun getProductsByEans(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Body products: Products): Call<Products>

    @POST("productService/{countryCode}/productErpNumbers/{languageCode}")
    fun getProductsByErpNumbers(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Body products: Products): Call<Products>

    @POST("productService/{countryCode}/productsForShoppingCartDisplay/{languageCode}")
    fun getProductsForShoppingCartDisplay(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Body products: Products): Call<Products>

    /**
     * Unlike the other batch calls, this one answers with a plain list of container items rather
     * than a Products value.
     */
    @POST("productService/{countryCode}/overviewContainerItemsByProductIds/{languageCode}")
    fun getOverviewContainerItemsByProductIds(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Body products: Products): Call<List<ContainerItem>>

    @POST("productService/{countryCode}/productsForOverviewDisplay/{languageCode}")
    fun getProductsForOverviewDisplay(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Body products: Products): Call<Products>

    @POST("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    fun resolveInternalUrl(@Path("countryCode") countryCode: String, @Path("languageCode") languageCode: String, @Body internalUrlContainer: InternalUrlContainer): Call<Product>

    /**
     * There is no relative path here; the whole address comes from dataPathUrl at call time.
     */
    @GET
    fun getProductByUrl(@Url dataPathUrl: String): Call<Product>
}
