/*
 * Writes and reads the ShowBackInStockExpiredDialog preference through ConfigManager, with writes
 * launched in viewModelScope.
 */
package reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.config.ConfigManager
import kotlinx.coroutines.launch

class ReminderViewModel(private val configRepository: ConfigManager) : ViewModel() {
    fun scheduleReminder(reminderValue: Boolean) = viewModelScope.launch {
        configRepository.updateLocalConfig(
            Preference.ShowBackInStockExpiredDialog(reminderValue)
        )
    }

    /**
     * True only when both the stored preference and addReminder are true, and the config is read
     * before addReminder is checked.
     */
    fun shouldShowReminder(addReminder: Boolean): Boolean =
        configRepository.getConfig(Preference.ShowBackInStockExpiredDialog()) && addReminder
}
