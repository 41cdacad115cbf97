package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.product.repository.RecommendationRepository
import appsupport.Event
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.ProductRecommendationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The cross-selling dialog's products: the recommendation module of a product, loaded from its
 * data path, without the product itself. Adds a recommendation to the cart, closes the dialog
 * after its delay unless the user touched it, and sends the user to the cart on request.
 */
class CrossSellingViewModel(
    private val repository: RecommendationRepository,
    private val cartRepository: CartController,
) : ViewModel() {

    private val _recommendations = MutableLiveData<Event<List<ProductRecommendation>>>()
    val recommendations: LiveData<Event<List<ProductRecommendation>>>
        get() = _recommendations

    private val _navigateToCartEvent = MutableLiveData<Event<Unit>>()
    val navigateToCartEvent: LiveData<Event<Unit>>
        get() = _navigateToCartEvent

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>>
        get() = _dismissEvent

    val title = MutableLiveData<String>()

    private var autoDismiss: Job? = null

    /** Closes the dialog after delayMillis unless stopped first; a new start replaces the old timer. */
    fun startAutoDismiss(delayMillis: Long) {
        autoDismiss?.cancel()
        autoDismiss = viewModelScope.launch {
            delay(delayMillis)
            _dismissEvent.value = Event(Unit)
        }
    }

    fun stopAutoDismiss() {
        autoDismiss?.cancel()
    }

    /** An empty module or a failed request closes the dialog instead of showing it empty. */
    fun loadRecommendations(productId: Long, moduleKey: String, moduleType: ProductRecommendationType) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getRecommendations(moduleKey, moduleType)
            val products = response.data?.products.orEmpty().filter { it.productId != productId }
            if (!response.isSuccessful() || products.isEmpty()) {
                _dismissEvent.postValue(Event(Unit))
                return@launch
            }
            title.postValue(response.data?.title.orEmpty())
            _recommendations.postValue(Event(products))
        }
    }

    fun addToCart(product: SlimProduct, onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {
        cartRepository.addToShoppingCart(
            product,
            ignoreResponse = false,
            onSuccess = onSuccess,
            onError = onError,
            onFinish = {},
        )
    }

    /** A recommendation's cart quantity changed: the cart is read again before onChanged runs. */
    fun changeQuantity(recommendation: ProductRecommendation, onChanged: () -> Unit) {
        stopAutoDismiss()
        viewModelScope.launch(Dispatchers.IO) {
            cartRepository.requestShoppingCart(onSuccess = onChanged)
        }
    }

    fun openCart() {
        stopAutoDismiss()
        _navigateToCartEvent.value = Event(Unit)
    }
}
