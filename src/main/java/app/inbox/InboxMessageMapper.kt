/*
 * Turns Salesforce Marketing Cloud inbox messages into InboxMessageModel items sorted newest
 * first. mapToModels drops unusable messages, builds each model and sorts the list with
 * SendDateComparator. formatSendDate renders the start date as a translated today or tomorrow
 * label, or otherwise as a day.month. string.
 */
package app.inbox

import android.text.format.DateUtils
import app.labels.DateLabelKeys
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.inbox.InboxMessageModel
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import java.util.Calendar
import java.util.Date

class InboxMessageMapper(
    private val translationUtils: TranslationFormatter
) {

    fun mapToModels(inboxMessages: List<InboxMessage>): List<InboxMessageModel> = inboxMessages
        .mapNotNull {
            // Skip expired or deleted messages
            if (it.endDateUtc() != null && Calendar.getInstance().time.after(it.endDateUtc()) || it.deleted()) {
                return@mapNotNull null
            }

            // The subject falls back to the title, and a message with neither is skipped.
            val subject = it.subject() ?: it.title()
            if (subject === null) return@mapNotNull null

            // Messages without a targetUrl custom key are skipped, so every model carries a deep
            // link.
            val targetUrl = it.customKeys()?.get("targetUrl") ?: return@mapNotNull null

            // A missing start date gives a sendDate of 0, which places the message last in the
            // newest-first order.
            InboxMessageModel(
                messageId = it.id(),
                subject = subject,
                subtitle = it.alert() ?: "",
                sendDate = it.startDateUtc()?.time ?: 0L,
                date = formatSendDate(it.startDateUtc()),
                deepLink = targetUrl,
                read = it.read()
            )
        }.sortedWith(SendDateComparator())

    private fun formatSendDate(date: Date?): String {
        return if (date != null) {
            val isToday = DateUtils.isToday(date.time)
            // Moving the date back one day and testing that for today detects tomorrow; for
            // example, the 6th becomes the 5th, which matches when today is the 5th.
            val day = Calendar.getInstance().apply {
                time = date
                add(Calendar.DAY_OF_YEAR, -1)
            }
            val isTomorrow = DateUtils.isToday(day.timeInMillis)
            when {
                isToday -> {
                    translationUtils.getTranslatedString(DateLabelKeys.TODAY)
                }

                isTomorrow -> {
                    translationUtils.getTranslatedString(DateLabelKeys.TOMORROW)
                }

                else -> {
                    val sendDate = Calendar.getInstance().apply {
                        time = date
                    }
                    val dayText = sendDate.get(Calendar.DAY_OF_MONTH).toString()
                    // Calendar months are zero-based, so March gives 2 + 1 = 3, and day 7 yields
                    // "7.3." with no zero padding.
                    val month = sendDate.get(Calendar.MONTH) + 1
                    val monthText = month.toString()
                    "$dayText.$monthText."
                }
            }
        } else {
            // A null date is labelled as today.
            translationUtils.getTranslatedString(DateLabelKeys.TODAY)
        }
    }


    class SendDateComparator : Comparator<InboxMessageModel> {
        override fun compare(
            o1: InboxMessageModel,
            o2: InboxMessageModel
        ): Int = compareValues(o2.sendDate, o1.sendDate)
    }
}
