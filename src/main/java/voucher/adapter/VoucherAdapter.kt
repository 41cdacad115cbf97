package voucher.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.translation2.TranslationHolder
import app.voucher.ui.InfoBinding
import app.voucher2.toVoucherStarTextLinkModel
import app.legalnotice.StartStarTextLinkBinding
import com.velvevex.mobile.model.local.VoucherModel
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.cart.error.Message
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import app.header.HeaderHolder
import strings.StringIds
import voucher.viewholder.VoucherMessageViewHolder
import voucher.viewholder.VoucherViewHolder

/**
 * Adapter for displaying a list of vouchers.
 */
internal class VoucherAdapter(
    private val voucherAdapterInjects: TranslationHolder,
    private val onVoucherClick: (VoucherModel) -> Unit,
    private val onVoucherDeleteClick: (Int) -> Unit,
    private val starTextClickListener: (StaticPageType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val vouchers = mutableListOf<VoucherModel>()
    private var hasLoaded = false
    /**
     * -1 means no active voucher has been recorded. updateVouchers compares this with the new
     * first active index to detect a state change.
     */
    private var infoIndex = -1

    private fun removeInfoMessage() {
        // Only index 0 is checked, because the info message is only ever inserted at index 0.
        if (vouchers.isNotEmpty() && vouchers[0].messageText.isNotEmpty()) {
            vouchers.removeAt(0)
        }
    }

    /**
     * Returns the vouchers displayed in this adapter.
     */
    fun getVouchers() = vouchers

    /**
     * Sets the initial info message.
     *
     * @param[infoMessage] The [Message] to use as first message.
     */
    fun addInfoMessage(infoMessage: Message) {
        if (infoMessage.defaultMessage.isNotEmpty()) {
            // The message becomes a list entry at index 0, which shifts every voucher position by
            // one.
            vouchers.add(0, VoucherModel(message = infoMessage))
            notifyDataSetChanged()
        }
    }

    /**
     * Updates the vouchers shown by this adapter to the [updatedVouchers].
     *
     * @param[infoMessage] The new message to show.
     */
    fun updateVouchers(infoMessage: Message, updatedVouchers: List<VoucherModel>) {
        if (vouchers.isNotEmpty()) {
            // The message is removed first, so oldItemCount counts vouchers only.
            removeInfoMessage()
            val oldItemCount = vouchers.size
            // Taken from updatedVouchers, so it ignores the info message. It is -1 when no voucher
            // is active.
            val firstActiveVoucherIndex = updatedVouchers.indexOfFirst { it.isActive.get() }

            vouchers.clear()
            vouchers.addAll(updatedVouchers)
            // The message is re-added when the list grows or the first active voucher moves. For
            // example, 3 old vouchers and 4 new ones add it.
            if (vouchers.size > oldItemCount || firstActiveVoucherIndex != infoIndex) { // state change
                if (infoMessage.defaultMessage.isNotEmpty()) {
                    vouchers.add(0, VoucherModel(message = infoMessage))
                }
                infoIndex = firstActiveVoucherIndex
            }
            // Without an active voucher the message is dropped, even if it was just added above.
            if (firstActiveVoucherIndex == -1) { // list without active vouchers
                removeInfoMessage()
            }
        } else {
            vouchers.addAll(updatedVouchers)
            // The first load into an empty list shows no message. Later loads into an empty list
            // show it.
            if (hasLoaded) { // the info message is only shown after the first load
                if (infoMessage.defaultMessage.isNotEmpty()) {
                    vouchers.add(0, VoucherModel(message = infoMessage))
                }
                infoIndex = 0
            } else {
                hasLoaded = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the amount of items shown in this adapter.
     *
     * @return Returns 0 if there are no vouchers, else the vouchers size plus one for the star text link item.
     */
    override fun getItemCount(): Int {
        return when {
            // An empty list shows nothing, not even the star text link row.
            vouchers.isEmpty() -> 0
            else -> vouchers.size + 1
        }
    }

    /**
     * Returns the type of item that will be shown at [position].
     *
     * @return Returns [VOUCHER_MESSAGE_HOLDER] if [position] is the first element and its message
     * has a text, [HEADER_HOLDER] if [position] is right after the vouchers, or
     * [VOUCHER_HOLDER] for any other case.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // Only position 0 can be a message row.
            position == 0 && vouchers.isNotEmpty() && vouchers[0].message.defaultMessage.isNotEmpty() -> VOUCHER_MESSAGE_HOLDER
            // The row after the last entry is the star text link. For example, with 3 entries,
            // rows 0–2 are entries and row 3 is the link.
            vouchers.size == position -> HEADER_HOLDER
            else -> VOUCHER_HOLDER
        }
    }

    /**
     * Binds the [holder] depending on its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the position, decides how it is bound. Any other holder type
        // throws.
        when (holder) {
            is VoucherMessageViewHolder -> holder.bind(vouchers[0].message)
            is VoucherViewHolder -> holder.bind(vouchers[position], onVoucherClick, onVoucherDeleteClick)
            is HeaderHolder -> holder.bind(
                    StarTextLink(
                        title = voucherAdapterInjects.getTranslationUtils().getTranslatedString(StringIds.voucherStarTextTitle),
                        staticPageType = StaticPageType.TYPE_VOUCHER
                    ).toVoucherStarTextLinkModel().starTextLinkModel
                ) { starTextClickListener(it.staticPageType) }
            else -> throw IllegalStateException("Invalid ViewHolder")
        }
    }

    /**
     * Creates a new [RecyclerView.ViewHolder] of the provided [viewType].
     *
     * @param[parent] The parent [ViewGroup] used for context.
     * @param[viewType] Type of [RecyclerView.ViewHolder] to inflate.
     * @return the inflated [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VOUCHER_HOLDER -> {
                val binding = InfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VoucherViewHolder(binding)
            }
            HEADER_HOLDER -> {
                val binding = StartStarTextLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderHolder(binding)
            }

            VOUCHER_MESSAGE_HOLDER -> {
                val composeView = ComposeView(parent.context)
                // Dismissing the message removes it from the list and redraws all rows.
                VoucherMessageViewHolder(composeView) {
                    removeInfoMessage()
                    notifyDataSetChanged()
                }
            }
            else -> throw IllegalStateException("Invalid ViewType")
        }
    }

    companion object {
        /**
         * These ids must stay distinct, because getItemViewType and onCreateViewHolder map them to
         * holders.
         */
        private const val VOUCHER_HOLDER = 0
        private const val HEADER_HOLDER = 1
        private const val VOUCHER_MESSAGE_HOLDER = 2
    }
}
