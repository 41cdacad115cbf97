package com.velvevex.eci.service.local

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvevex.eci.service.remote.model.menu.Menu
import com.velvevex.eci.service.remote.model.menu.MenuConfiguration
import com.velvevex.eci.service.remote.model.menu.MenuType
import com.velvevex.mobile.model.remote.Store

/**
 * The chosen country and the app start counters of the V2 app, kept in shared preferences.
 * Onboarding (country selection) is required until a country is stored.
 */
class CountryManager(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val countryState = MutableLiveData<Boolean>(hasCountry())

    fun getCountryState(): LiveData<Boolean> = countryState

    fun hasCountry(): Boolean = !preferences.getString(KEY_COUNTRY_CODE, null).isNullOrEmpty()

    fun getCountryCode(): String = preferences.getString(KEY_COUNTRY_CODE, null) ?: ""

    fun isOnboardingRequired(): Boolean = !hasCountry()

    /** The menus of the chosen country, as its country data brought them. */
    var menuConfiguration: MenuConfiguration? = null

    /** The first menu of the given type, or null when the country has none. */
    fun getMenu(menuType: MenuType): Menu? = menuConfiguration?.menus?.firstOrNull { it.menuType == menuType }

    private val selectedStoreData = MutableLiveData<Store>()

    /** The store the user chose; current() is null until one is chosen. */
    inner class SelectedStore {
        fun current(): Store? = selectedStoreData.value
    }

    fun selectedStore(): SelectedStore = SelectedStore()

    fun observeSelectedStore(): LiveData<Store> = selectedStoreData

    fun updateSelectedStore(store: Store) {
        selectedStoreData.value = store
    }

    fun incrementAppStartCount() {
        preferences.edit().putInt(KEY_APP_START_COUNT, getAppStartCount() + 1).apply()
    }

    fun getAppStartCount(): Int = preferences.getInt(KEY_APP_START_COUNT, 0)

    fun getReferenceAppStartCount(): Int = preferences.getInt(KEY_REFERENCE_APP_START_COUNT, -1)

    fun setReferenceAppStartCount(count: Int) {
        preferences.edit().putInt(KEY_REFERENCE_APP_START_COUNT, count).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "eci_country"
        private const val KEY_COUNTRY_CODE = "COUNTRY_CODE"
        private const val KEY_APP_START_COUNT = "APP_START_COUNT"
        private const val KEY_REFERENCE_APP_START_COUNT = "REFERENCE_APP_START_COUNT"
    }
}
