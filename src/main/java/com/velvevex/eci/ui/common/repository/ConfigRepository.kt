package com.velvevex.eci.ui.common.repository

import android.content.Context

/**
 * Key-value configuration of the V2 app, kept in its own shared preferences.
 */
class ConfigRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun putValue(key: String, value: Any) {
        preferences.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getString(key: String): String? = preferences.getString(key, null)

    companion object {
        private const val PREFERENCES_NAME = "eci_config"
    }
}
