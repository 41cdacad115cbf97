/*
 * Shows the details of one store and connects the fragment-scoped StoreMapViewModel with the
 * activity-scoped ContainerViewModel. Selection, open-details and favorite-toggle events flow down
 * from the container model into the store model. Phone clicks and favorite changes flow back up.
 * Share, navigation-URI and flyer events become intents or a navigation step. Slide offsets from
 * the container drive the layout's motion progress on phones only.
 */
package app.container

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics4.CustomDimensions
import app.store.binding.StoreDetailsBindingBase
import app.device.isDeviceTablet
import app.finder.FinderBindingIds
import app.finder.FinderStrings
import app.model.store.StoreModel
import app.store.utils.StoreUtils
import app.translation.TranslationFormatter
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.flyer.FlyerOverviewDeepLink
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import store.availability.map.StoreMapViewModel

class ContainerFragment : Fragment() {

    /**
     * Supplies the translated intro line for shared text and the error message shown when no app
     * can open a URI.
     */
    private val stringProvider: TranslationFormatter by inject()

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives this fragment.
     */
    private val containerViewModel: ContainerViewModel by activityViewModel()

    /**
     * Scoped to this fragment, so each ContainerFragment gets its own store model.
     */
    private val storeViewModel: StoreMapViewModel by viewModel()

    /**
     * Assigned in onCreateView before the observers are registered, because the slide-offset
     * observer writes to binding.motionLayout.
     */
    private lateinit var binding: StoreDetailsBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        val binding: StoreDetailsBindingBase =
            DataBindingUtil.inflate(
                inflater,
                FinderBindingIds.fragmentContainer,
                container,
                false
            )

        this.binding = binding

        binding.setViewModel(storeViewModel)
        binding.lifecycleOwner = this

        // Runs after binding is assigned, since the observers read the lateinit binding field.
        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {

        storeViewModel.getStoreSelected().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let(::shareStore)
        }

        storeViewModel.getPhoneNumber().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let(containerViewModel::onPhoneNumberClick)
        }

        storeViewModel.getNavigationUri().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let(::openUri)
        }

        // This observer has no one-shot event wrapper, so every emitted value is forwarded. That
        // includes the latest value LiveData replays when the observer attaches again.
        storeViewModel.getFavoriteChange().observe(viewLifecycleOwner) { regionalizedStore ->
            containerViewModel.onRegionalizedStoreChanged(regionalizedStore.storeId, regionalizedStore.region)
        }

        storeViewModel.getShareEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The event's content is ignored; any unhandled share event leads to the flyer
                // overview deep link.
                findNavController().navigateSafe(FlyerOverviewDeepLink().createDeepLink())
            }
        }

        containerViewModel.getSlideOffset().observe(viewLifecycleOwner) { offset ->
            if (!isDeviceTablet()) {
                binding.motionLayout.progress = offset
            }
        }

        containerViewModel.getSelectedStore().observe(viewLifecycleOwner) { selectedStore ->

            selectedStore?.let {
                storeViewModel.setStore(it)
            }

            // The screen path is reported on every emission, even when the selected store is null
            // and setStore is skipped.
            containerViewModel.setScreenPath("/store/details/")
        }

        containerViewModel.getOpenDetailsEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                storeViewModel.openDetails()
            }
        }

        containerViewModel.getFavoriteToggleEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let(storeViewModel::onFavoriteToggled)
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent from HTML content, so line-break tags become newlines
     * in the shared text.
     */
    private fun createShareIntent(content: String): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString())
        }
    }

    private fun openUri(uri: Uri) {

        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )

        // A null activity or an intent with no matching app both lead to the toast branch, so
        // startActivity is never called without a resolved handler.
        if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                context,
                stringProvider.getTranslatedString(FinderStrings.noAppFoundError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun shareContent(
        context: Context,
        content: String,
        customDimensions: CustomDimensions
    ) {
        // The share is tracked before the chooser starts, so it is counted even if startActivity
        // fails.
        storeViewModel.trackShare(customDimensions)
        context.startActivity(createShareIntent(content))
    }

    private fun shareStore(store: StoreModel) {

        // When the fragment has no context, nothing is shared and no share is tracked.
        context?.let {

            // For example, intro "Visit us", address "Main St 1" and link "L" give "Visit
            // us<br/>Main St 1<br/>L", which becomes three lines after HTML conversion.
            val text =
                stringProvider.getTranslatedString(FinderStrings.shareStoreIntro) +
                        "<br/>" +
                        StoreUtils.formatAddress(store, withName = false) +
                        "<br/>" +
                        store.shareLink

            shareContent(
                it,
                text,
                CustomDimensions(
                    storeId = store.storeId
                )
            )
        }
    }
}
