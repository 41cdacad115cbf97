/*
 * Builds the display messages shown on the card screens, from either translation keys or stored
 * cart message records. Every method that returns a Message2 goes through buildMessage, which
 * picks the text color and background from the message type, so callers only supply the text and
 * the type. Translated texts come from the injected TranslationFormatter, while fromEntity uses
 * the record's own text without translation.
 */
package customer.card.message

import app.model.CartMessageEntity
import app.model.MessageType as CartMessageEntityType

import app.translation.TranslationFormatter

import product.detail.ProductSection.EndorsementMessage
import product.detail.ProductSection.Message as Message2
import product.detail.ProductSection.MessageType

import resources.DrawableResources
import resources.StringResources
import resources.TranslationKeys

class CardMessageFactory(
    private val translationUtils: TranslationFormatter
) {

    fun warningAlreadyInCart(): Message2 {
        return buildMessage(
            text = translationUtils.getTranslatedString(TranslationKeys.alreadyInCart),
            type = MessageType.WARNING
        )
    }

    fun quantityMessage(
        multiple: Boolean,
    ): EndorsementMessage {
        // Picks the plural key when multiple is true and the singular key otherwise; unlike the
        // other methods, this returns a bare EndorsementMessage with no type or colors.
        val key = if(multiple) TranslationKeys.endorsementMultiple else TranslationKeys.endorsementSingle
        return EndorsementMessage(translationUtils.getTranslatedString(key))
    }

    fun errorMessage(): Message2 {
        return buildMessage(
            text = translationUtils.getTranslatedString(TranslationKeys.genericError),
            type = MessageType.ERROR,
        )
    }

    fun fromEntity(entity: CartMessageEntity): Message2 {
        val text = entity.message
        // WARNING stays WARNING and INFO becomes SUCCESS; every other stored type falls through to
        // ERROR.
        val messageType = when (entity.type) {
            CartMessageEntityType.WARNING -> MessageType.WARNING
            CartMessageEntityType.INFO -> MessageType.SUCCESS
            else -> MessageType.ERROR
        }
        return buildMessage(
            type = messageType,
            text = text,
        )
    }

    fun buildMessage(
        text: String,
        type: MessageType,
        isVoucherMessage: Boolean = false,
    ): Message2 {
        // Both when blocks have no else branch, so they must cover every MessageType value, and a
        // new type will not compile here until colors are chosen for it.
        val textColor = when (type) {
            MessageType.WARNING -> StringResources.warningTextColor
            MessageType.SUCCESS -> StringResources.successTextColor
            MessageType.ERROR -> StringResources.errorTextColor
        }
        val backgroundColor = when (type) {
            MessageType.WARNING -> DrawableResources.warningBackground
            MessageType.SUCCESS -> DrawableResources.successBackground
            MessageType.ERROR -> DrawableResources.errorBackground
        }
        return Message2(
            text = text,
            type = type,
            textColor = textColor,
            backgroundColor = backgroundColor,
            isVoucherMessage = isVoucherMessage,
        )
    }

    fun productWarning(productTitle: String): Message2 {
        // The product title is passed to the formatter as an argument for the translated text, the
        // same way as in productLimitWarning below.
        return buildMessage(
            text = translationUtils.getTranslatedString(TranslationKeys.productWarning, productTitle),
            type = MessageType.WARNING
        )
    }

    fun productLimitWarning(productTitle: String): Message2 {
        return buildMessage(
            text = translationUtils.getTranslatedString(TranslationKeys.productLimitWarning, productTitle),
            type = MessageType.WARNING
        )
    }
}
