/*
 * Shows the product reminders in a list fed by the view model's reminders LiveData, and routes the
 * view model's one-shot events. A select event opens the product's detail deep link, and a date
 * event opens a date-and-time dialog whose choice schedules an alarm and reloads the list. Each
 * event is consumed through getContentIfNotHandled, so observing again after the view is recreated
 * does not repeat navigation or dialogs. Every return to the fragment refreshes the list, handles
 * the config flag and tracks the screen view.
 */
package ui.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProductOverviewBinding2
import app.device.showDateAndTimeDialog
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.push.NotificationPermissionManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reminder3.ProductReminderViewModel

/**
 * The list of the product reminders (`productReminder` deep link, the More menu's reminder entry):
 * a row opens its product, its delete icon removes it and its date picks a new reminder time.
 */
class ProductReminderFragment : BaseFragment() {

    private val viewModel: ProductReminderViewModel by viewModel()
    private val notificationPermissionManager: NotificationPermissionManager by inject()
    /**
     * The adapter belongs to the fragment, not the view, so it outlives the view and is attached
     * again when the view is recreated.
     */
    private val reminderAdapter = ReminderAdapter()

    override fun createPageConfig() = ToolbarModel.Builder()
        .setTitle(viewModel.title)
        .enableNavigationButton()
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ProductOverviewBinding2>(inflater, R.layout.fragment_product_reminder, container, false)
        binding.setViewModel(viewModel)
        // The button shown while notifications are off leads to the app's notification settings.
        binding.setClickListener { notificationPermissionManager.openNotificationSettings(lifecycle) }
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.productList) {
            layoutManager = LinearLayoutManager(context)
            adapter = reminderAdapter
        }
        with(viewModel) {
            // Observers are bound to the view's lifecycle, so they are removed when the view is
            // destroyed and are not stacked up when it is recreated.
            reminders.observe(viewLifecycleOwner) { reminderAdapter.replaceItems(it) }
            reminderSelectEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { reminder ->
                    navigateToDeepLink(ProductDetailDeepLink(reminder.productId, reminder.productErp, title = reminder.title))
                }
            }
            reminderDateEventLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { reminder ->
                    requireContext().showDateAndTimeDialog(reminder.reminderDate) { selectedDate ->
                        scheduleAlarm(reminder, selectedDate)
                        // The list is reloaded after scheduling so that the row shows the newly
                        // chosen date.
                        refresh()
                    }
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        viewModel.handleConfigFlag()
        viewModel.trackScreenView()
    }
}
