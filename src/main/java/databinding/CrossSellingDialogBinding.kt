/*
 * Binds the cross-selling dialog by hand. The views are looked up once at construction, and each
 * assignment to vm or lifecycleOwner reruns executePendingBindings. That pass wires the cart
 * button as soon as vm is set, but observes the title only once both vm and lifecycleOwner are
 * set, in either order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.app.R
import viewmodel.CrossSellingViewModel

/**
 * The cross-selling dialog (layout cross_selling_dialog): the module's title from the view model
 * while lifecycleOwner is active, its products list, the close icon and the button to the cart.
 */
class CrossSellingDialogBinding private constructor(val root: View) {
    val tvCrossSellingTitle: AppCompatTextView = root.findViewById(R.id.tvCrossSellingTitle)
    val ivClose: AppCompatImageView = root.findViewById(R.id.ivClose)
    val rvCrossSellingProducts: RecyclerView = root.findViewById(R.id.rvCrossSellingProducts)
    val btnCrossSellingToCart: AppCompatButton = root.findViewById(R.id.btnCrossSellingToCart)

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            executePendingBindings()
        }

    var vm: CrossSellingViewModel? = null
        set(value) {
            field = value
            executePendingBindings()
        }

    fun executePendingBindings() {
        // With no model, nothing is wired; a later vm assignment retries.
        val model = vm ?: return
        btnCrossSellingToCart.setOnClickListener { model.openCart() }
        // Without an owner the title cannot be observed. For example, setting vm first wires only
        // the button, and the title observer is added when lifecycleOwner is set.
        val owner = lifecycleOwner ?: return
        // Setting both properties calls this twice, and removing this owner's observers first
        // leaves one title observer per owner.
        model.title.removeObservers(owner)
        model.title.observe(owner) { tvCrossSellingTitle.text = it }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CrossSellingDialogBinding =
            CrossSellingDialogBinding(inflater.inflate(R.layout.cross_selling_dialog, parent, attachToParent))
    }
}
