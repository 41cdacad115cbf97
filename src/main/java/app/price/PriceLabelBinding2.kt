/*
 * Setters store a price model and a variants flag, mark the binding dirty and request a rebind.
 * executeBindings then draws the label when both allow it.
 */
package app.price

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import com.velvevex.mobile.model.local.product.PriceModel
import pricelabel.PriceLabel
import theme.AppTheme

/**
 * Binding of view_price_label_pvp, written plainly: the price label drawn into its Compose view
 * while all variants share the product's price (otherwise the screen draws the variant's price).
 */
class PriceLabelBinding2(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField
    val composeView: ComposeView = root.findViewById(com.velvevex.mobile.app.R.id.compose_view)
    private var priceModel: PriceModel? = null
    private var allVariantsAvailable = false
    /**
     * Starts true, so hasPendingBindings reports work before the first executeBindings pass.
     */
    private var dirty = true

    init {
        root.tag = null
        setRootTag(root)
    }

    fun setPriceModel(priceModel: PriceModel?) {
        this.priceModel = priceModel
        invalidateAll()
    }

    fun setAllVariantsAvailable(allVariantsAvailable: Boolean) {
        this.allVariantsAvailable = allVariantsAvailable
        invalidateAll()
    }

    /**
     * Returns false for every id, so values arrive only through the two typed setters.
     */
    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // Cleared before drawing, so a setter called during this pass marks the binding dirty
        // again.
        synchronized(this) { dirty = false }
        val model = priceModel
        // When either condition is false, the Compose view's content is left as it was.
        if (allVariantsAvailable && model != null) {
            composeView.setContent { AppTheme { PriceLabel(priceModel = model) } }
        }
    }
}
