/*
 * Builds CartMessageEntity values for cart messages, stamping each one with the country code read
 * from config at the moment it is built.
 */
package cart.support

import app.abtest.Preference
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.model.CartMessageEntity
import app.model.MessageType

class MessageFactory(private val configRepository: ConfigManager) {

    fun createInfoMessage(message: String): CartMessageEntity {
        return CartMessageEntity(
            configRepository.getConfig(Preference.CountryCode()),
            message,
            MessageType.INFO
        )
    }

    fun createErrorMessage(error: ShoppingCartError.Message): CartMessageEntity {
        return CartMessageEntity(
            configRepository.getConfig(Preference.CountryCode()),
            error.message,
            when (error.level) {
                // ERROR and WARNING map to their own message types, and any other level falls back
                // to INFO.
                ErrorLevel.ERROR -> MessageType.ERROR
                ErrorLevel.WARNING -> MessageType.WARNING
                else -> MessageType.INFO
            }
        )
    }


}
