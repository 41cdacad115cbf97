package repository

import api.EmergencyMessageApi
import app.abtest.ChecksumKey
import app.abtest.Preference
import app.config.ConfigManager
import app.dao.EmergencyMessageDao
import app.model.EmergencyMessageEntity
import com.velvevex.mobile.model.remote.emergencymessages.EmergencyMessage
import java.io.IOException

/**
 * The startup sync's emergency messages: fetched from the mobile server for the stored country and
 * language and stored in place of the old ones, but only when the country's checksum changed.
 */
class StartupSyncRepository(
    private val emergencyMessageApi: EmergencyMessageApi,
    private val emergencyMessageDao: EmergencyMessageDao,
    private val configManager: ConfigManager,
) {

    /**
     * True when the stored messages are current: the checksum is the stored one, or the messages
     * were fetched and stored. A failed fetch keeps the old messages and checksum and gives false.
     */
    suspend fun syncEmergencyMessages(checksum: String): Boolean {
        if (checksum == configManager.getConfig(ChecksumKey.EmergencyMessagesChecksum())) {
            return true
        }
        val messages = try {
            emergencyMessageApi.getEmergencyMessages(
                configManager.getConfig(Preference.CountryCode()),
                configManager.getConfig(Preference.LanguageCode()),
            ).emergencyMessages
        } catch (e: IOException) {
            return false
        } catch (e: retrofit2.HttpException) {
            return false
        }
        emergencyMessageDao.clearAll()
        emergencyMessageDao.insertAll(messages.map { it.toEntity() })
        configManager.updateLocalConfig(ChecksumKey.EmergencyMessagesChecksum(checksum))
        return true
    }

    private fun EmergencyMessage.toEntity() = EmergencyMessageEntity(
        id = id,
        targetScreen = targetScreen,
        imageUrl = imageUrl,
        headline = headline,
        messageText = text,
        primaryButtonText = primaryButtonText,
        primaryButtonAction = primaryButtonAction,
        secondaryButtonText = secondaryButtonText,
        secondaryButtonAction = secondaryButtonAction,
        closeButtonAction = closeButtonAction,
        infoLinkText = infoLinkText,
        infoLink = infoLink,
        emergencyTypeForTracking = emergencyTypeForTracking,
    )
}
