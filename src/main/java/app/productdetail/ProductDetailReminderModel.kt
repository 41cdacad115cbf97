/*
 * Holds what a product reminder row shows, with LiveData for its icon and content description, and
 * passes clicks to the supplied listener.
 */
package app.productdetail

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date

/**
 * With no argument, initialReminderDate is the time the model is created.
 */
data class ProductDetailReminderModel(

    val productId: Long = 0L,
    val productName: String = "",
    val productImageUrl: String = "",
    val availabilityDate: String = "",
    val isVisible: Boolean = true,
    val initialReminderDate: Date = Date(),
    val productReminderClickListener: (ProductDetailReminderModel) -> Unit = {},
    val productReminderIcon: MutableLiveData<Int> = MutableLiveData(),
    val contentDescription: MutableLiveData<String> = MutableLiveData()
) {
    // Passes this whole model to the listener.
    fun onReminderClick(view: View) {
        productReminderClickListener.invoke(this)
    }

    // Exposes the mutable description to observers as read-only LiveData.
    fun getContentDescriptionLiveData(): LiveData<String> = contentDescription
}
